/*
 * Shows a list of SoundItem rows. Each row shows the item's image and a card background that
 * reflects whether it is selected. Every item must be a SoundModel, because bind casts it without
 * a check. A click on any row goes to one optional listener set through setClickListener. The
 * background is set on bind and set again from the current list whenever a row is attached to the
 * window.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import antitheftalarm.donttouchmyphone.talbevik.R

import base.BaseListAdapter
import base.BindingViewHolder

import app.ui.binding.ItemSoundDetailBinding

import app.executor.AppExecutors

import sound.SoundItem
import sound.SoundModel

class SoundDetailAdapter(appExecutors: AppExecutors) :
    BaseListAdapter<SoundItem, ItemSoundDetailBinding>(appExecutors, SoundItemDiffer()) {
    /**
     * Null means row clicks do nothing. setClickListener can replace or clear it at any time.
     */
    private var clickListener: ((SoundModel) -> Unit)? = null

    private class SoundItemDiffer : DiffUtil.ItemCallback<SoundItem>() {
        /**
         * Always false, so DiffUtil counts every item kept between lists as changed, and each
         * submitted list rebinds every matching row.
         */
        override fun areContentsTheSame(oldItem: SoundItem, newItem: SoundItem): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: SoundItem, newItem: SoundItem): Boolean {
            // Rows with equal id are treated as the same row, whatever else differs.
            return oldItem.id == newItem.id
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSoundDetailBinding {
        return ItemSoundDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bind(
        binding: ItemSoundDetailBinding,
        item: SoundItem
    ) {
        // Throws ClassCastException if an item that is not a SoundModel reaches the adapter.
        bindSoundItem(binding, item as SoundModel)
    }


    /**
     * Attach viewholder
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<ItemSoundDetailBinding>) {
        super.onViewAttachedToWindow(holder)
        // The holder may have been bound before the selection changed, so its background is taken
        // again from the current item.
        updateSelectionBackground(holder)
    }

    private fun bindSoundItem(
        binding: ItemSoundDetailBinding,
        item: SoundModel
    ) = with(binding) {
        ivIconSoundDetail.setImageResource(item.image)
        
        val backgroundRes = if (item.isSelected) {
            R.drawable.bg_sound_selected_v2
        } else {
            R.drawable.bg_all_card_item_16_v2
        }
        rootContainer.setBackgroundResource(backgroundRes)

        // Set again on every bind, so a recycled row reports the item it now shows, not an earlier
        // one.
        root.setOnClickListener {
            onItemClick(item, it)
        }
    }

    fun updateSelectionBackground(holder: BindingViewHolder<ItemSoundDetailBinding>) {
        // A negative position (NO_POSITION) means the holder is not tied to any current item, and
        // getItem would fail.
        if (holder.bindingAdapterPosition < 0) return
        val item = getItem(holder.bindingAdapterPosition)
        // Items that are not a SoundModel keep whatever background they already have.
        if (item is SoundModel) {
            val backgroundRes = if (item.isSelected) {
                R.drawable.bg_sound_selected_v2
            } else {
                R.drawable.bg_all_card_item_16_v2
            }
            holder.binding.rootContainer.setBackgroundResource(backgroundRes)
        }
    }

    override fun getItemId(position: Int): Long {
        // Reads from currentList, so position must be in range. RecyclerView only uses these ids
        // when stable ids are on.
        val currentItem = currentList[position]
        return currentItem.id.toLong()
    }

    /**
     * The clicked view is not passed on; the listener only gets the item.
     */
    private fun onItemClick(item: SoundModel, view: View) {
        clickListener?.invoke(item)
    }

    fun setClickListener(listener: ((SoundModel) -> Unit)?) {
        clickListener = listener
    }
}
