/*
 * Shows a mixed list of sounds and inline ads, choosing the row layout from the item's class. Each
 * sound row marks itself selected when its id equals selectedSoundId. The adapter forwards a click
 * on a sound row to listener, then holds back later clicks until isUserClickItem is cleared. Ad
 * rows render the state of the ad attached to their item, and rebindAd can redraw them after that
 * state changes.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import antitheftalarm.donttouchmyphone.talbevik.R
import base.BaseListAdapter
import base.BindingViewHolder
import com.ixdavio.hide
import com.ixdavio.setSafeClickListener
import com.ixdavio.show
import androidx.viewbinding.ViewBinding
import ads.AdViewEvent
import ads.place.AdCallback
import ads.place.AdPlace
import sound.AdsSound
import sound.SoundItem
import sound.SoundModel
import app.executor.AppExecutors
import app.ui.binding.InlineAdsItemBinding
import app.ui.binding.ItemSoundHomeBinding

class SoundListAdapter(appExecutors: AppExecutors) : BaseListAdapter<SoundItem, ViewBinding>(
    appExecutors,
    object : DiffUtil.ItemCallback<SoundItem>() {
        override fun areItemsTheSame(
            oldItem: SoundItem,
            newItem: SoundItem,
        ): Boolean = oldItem.id == newItem.id

        /**
         * This is always false, so every item kept in a new list counts as changed and is rebound.
         * That redraws selection marks and ad states.
         */
        override fun areContentsTheSame(
            oldItem: SoundItem,
            newItem: SoundItem,
        ): Boolean = false
    },
) {
    // Rows read this only when they bind, so changing it alone does not restyle rows already on
    // screen. Use setSelectionVisible or a rebind for those.
    var selectedSoundId: Int = 0
    var listener: ((SoundModel) -> Unit)? = null
    // Nothing in this adapter sets it back to false. The owner must reset it, or no later click
    // reaches listener.
    var isUserClickItem: Boolean = false

    override fun bind(binding: ViewBinding, item: SoundItem) {
        bindItem(binding, item)
    }

    private fun bindItem(binding: ViewBinding, item: SoundItem) {
        when (item) {
            is SoundModel -> bindSoundView(binding as ItemSoundHomeBinding, item)
            is AdsSound -> bindAdView(binding as InlineAdsItemBinding, item)
        }
    }

    // Any item that is not a SoundModel gets the ad type, and createBinding treats any type other
    // than VIEW_TYPE_SOUND the same way.
    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is SoundModel -> VIEW_TYPE_SOUND
        else -> VIEW_TYPE_AD
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SOUND -> ItemSoundHomeBinding.inflate(inflater, parent, false)
            else -> InlineAdsItemBinding.inflate(inflater, parent, false)
        }
    }

    override fun getItemId(position: Int): Long = currentList[position].id.toLong()

    // This reads the item at the holder's current position and casts it to AdsSound. It therefore
    // needs a valid position that holds an ad.
    fun rebindAd(holder: BindingViewHolder<*>) {
        val binding = holder.binding
        if (binding is InlineAdsItemBinding) {
            bindAdView(binding, getItem(holder.bindingAdapterPosition) as AdsSound)
        }
    }

    // Restyles a single sound row in place, using the same icon and backgrounds as bindSoundView.
    // It does nothing for ad rows.
    fun setSelectionVisible(holder: BindingViewHolder<*>, selected: Boolean) {
        val binding = holder.binding
        if (binding is ItemSoundHomeBinding) {
            binding.ivIconSelect.visibility = if (selected) View.VISIBLE else View.GONE
            binding.rootContainer.setBackgroundResource(
                if (selected) R.drawable.bg_sound_selected_v2 else R.drawable.bg_all_card_item_16_v2
            )
        }
    }

    private fun bindSoundView(binding: ItemSoundHomeBinding, item: SoundModel) = binding.apply {
        tvNameSound.setText(root.context.getText(item.name))
        ivIconSound.setImageResource(item.image)
        ivIconSelect.visibility = if (item.id == this@SoundListAdapter.selectedSoundId) View.VISIBLE else View.GONE
        ivIconSelect.setImageResource(R.drawable.ic_home_item_selected_v2)
        rootContainer.setBackgroundResource(
            if (item.id == this@SoundListAdapter.selectedSoundId) R.drawable.bg_sound_selected_v2 else R.drawable.bg_all_card_item_16_v2
        )
        binding.root.setSafeClickListener {
            // Only the first click is forwarded until the flag is reset.
            if (!isUserClickItem) {
                isUserClickItem = true
                listener?.invoke(item)
            }
        }
    }

    // Only events for INLINE_HOME change the view. Loading sizes and shows the container, loaded
    // fills it, and failed hides it. Any other state leaves a reused view as it was.
    private fun bindAdView(binding: InlineAdsItemBinding, item: AdsSound) {
        when (val adState = item.adState) {
            is AdViewEvent.NativeLoaded -> {
                if (adState.adPlace == AdPlace.INLINE_HOME) {
                    binding.layoutBannerNative.show()
                    binding.layoutBannerNative.showNativeAd(adState.nativeAd, adState.nativeAdPlace)
                }
            }

            is AdViewEvent.AdLoadFailed -> {
                if (adState.adPlace == AdPlace.INLINE_HOME) {
                    binding.layoutBannerNative.hide()
                }
            }

            is AdViewEvent.AdLoading -> {
                if (adState.adPlace == AdPlace.INLINE_HOME) {
                    binding.layoutBannerNative.setAdSize(adState.adFormat, adState.bannerSize, adState.nativeTemplateSize, AdCallback.Empty)
                    binding.layoutBannerNative.show()
                }
            }

            else -> {}
        }
    }

    companion object {
        private const val VIEW_TYPE_SOUND = 0
        /**
         * This only needs to differ from VIEW_TYPE_SOUND. createBinding inflates the ad layout
         * for every other type.
         */
        private const val VIEW_TYPE_AD = 100
    }

}
