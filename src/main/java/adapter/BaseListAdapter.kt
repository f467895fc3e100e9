package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.executor.AppExecutors

/**
 * A list adapter whose rows are view bindings: a subclass makes the binding for a view type and
 * binds an item into it. Lists are compared on the app's disk executor.
 */
abstract class BaseListAdapter<T : Any>(
    appExecutors: AppExecutors,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BaseListAdapter.BindingHolder>(
    AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(appExecutors.diskIO).build()
) {
    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    protected abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding

    abstract fun bind(binding: ViewBinding, item: T)

    val items: List<T>
        get() = currentList

    /** Shows a copy of the list, so that a list changed in place later is compared anew. */
    fun setItems(items: List<T>) = submitList(items.toList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(createBinding(parent, viewType))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) = bind(holder.binding, getItem(position))
}
