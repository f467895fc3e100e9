package base

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.executor.AppExecutors

/**
 * A list whose rows are view bindings: the subclass inflates a row's binding for its view type
 * and binds an item to it. Differences between lists are worked out on the disk executor.
 */
abstract class BaseListAdapter<T : Any, VB : ViewBinding>(
    appExecutors: AppExecutors,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BindingViewHolder<VB>>(
    AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(appExecutors.diskIO).build()
) {
    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    abstract fun bind(binding: VB, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(createBinding(parent, viewType))

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) =
        bind(holder.binding, getItem(position))
}

/** A row of a BaseListAdapter, holding its binding. */
class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
