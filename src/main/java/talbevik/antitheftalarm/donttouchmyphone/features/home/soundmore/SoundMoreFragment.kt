package talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import antitheftalarm.donttouchmyphone.talbevik.R

import com.ixdavio.fragment.Screen
import com.ixdavio.fragment.collectFlow
import com.ixdavio.setSafeClickListener
import com.ixdavio.hide
import com.ixdavio.show

import ads.place.AdPlace
import ads.ActionResource
import ads.AdState
import delegate.autoCleared
import delegate.viewBinding
import talbevik.antitheftalarm.donttouchmyphone.databinding.FragmentSoundMoreBinding
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeAction
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeEffect
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel
import talbevik.antitheftalarm.donttouchmyphone.features.home.home.SoundHomeAdapter
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailEffect
import talbevik.antitheftalarm.donttouchmyphone.service.MyService

import sound.Sound
import sound.SoundCatalog
import viewholder.BaseViewHolder

class SoundMoreFragment :
    Hilt_SoundMoreFragment(R.layout.fragment_sound_more) {
    val binding: FragmentSoundMoreBinding by viewBinding(FragmentSoundMoreBinding::bind)
    private val homeViewModel: HomeSharedViewModel by activityViewModels()
    override val sharedViewModel: HomeSharedViewModel get() = homeViewModel
    override val screen: Screen = Screen.SoundMore
    private val viewModel: SoundMoreViewModel by viewModels()

    private var soundAdapter by autoCleared<SoundHomeAdapter>()
    /**
     * Used only until a sound is tapped.
     */
    private var currentSoundId: Int = SoundCatalog.getInstance().defaultSoundId()

    // Removes the highlight from the sound the adapter currently marks as selected.
    private fun scrollToSelectedSound() {
        val selectedIndex = viewModel.items.indexOfFirst { it.id == soundAdapter.selectedSoundId }
        updateSelection(selectedIndex, false)
    }

    override fun setupRecycler() {
        soundAdapter = SoundHomeAdapter(requestManager).apply {
            setHasStableIds(true)
            selectedSoundId = preferences.selectedSoundId
            setListener { s ->
                currentSoundId = s.id
                adsManager.updatePlace(requireActivity(), AdPlace.INLINE_DETAIL)
                // Only the first detail open goes straight to the detail screen. Later opens go
                // through the ad place, and navigation waits for its action.
                if (preferences.openDetailCount >= 1) {
                    adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_DETAIL_FROM_SOUND_MORE)
                } else {
                    homeViewModel.emit(HomeEffect.OpenSoundDetail(s.id))
                }
            }
        }

        binding.soundListView.apply {
            adapter = soundAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)
        }
    }

    override fun handleNavigationActions() {
        adsManager.preloadAd(requireActivity(), AdPlace.ACTION_BACK_FROM_SOUND_MORE)
        adsManager.preloadAd(requireActivity(), AdPlace.ACTION_OPEN_DETAIL_FROM_SOUND_MORE)
        adsManager.updatePlace(requireActivity(), AdPlace.ANCHORED_SOUND_MORE)
    }

    override fun setupViews() {
        super.setupViews()

        // Swallows clicks so they do not reach the views underneath.
        binding.root.setSafeClickListener { }

        binding.btnBack.setSafeClickListener {
            goBack()
        }
    }

    override fun onDestroyView() {
        // Releases the anchored place registered in handleNavigationActions while the view still
        // exists.
        adsManager.removePlace(AdPlace.ANCHORED_SOUND_MORE)
        super.onDestroyView()
    }

    override fun updateList() {
        super.updateList()
        soundAdapter.submitList(viewModel.items)
    }

    override fun observeViewModels() {
        super.observeViewModels()
        // The ad state flow is shared by all places, so each branch acts only on this screen's
        // anchored place.
        collectFlow(adsManager.state) {
            when (it) {
                is AdState.AdLoaded -> {
                    if (it.place == AdPlace.ANCHORED_SOUND_MORE) {
                        binding.layoutBannerNative.apply {
                            show()
                            showBannerAd(it.ad)
                        }
                    }
                }

                is AdState.AdSizeChanged -> {
                    if (it.place == AdPlace.ANCHORED_SOUND_MORE) {
                        binding.layoutBannerNative.setAdSize(
                            it.width,
                            it.height,
                            it.density
                        )
                        binding.layoutBannerNative.show()
                    }
                }

                is AdState.AdLoadFailed -> {
                    if (it.place == AdPlace.ANCHORED_SOUND_MORE) {
                        binding.layoutBannerNative.hide()
                    }
                }

                is AdState.AdRequested -> {
                    if (it.place == AdPlace.ANCHORED_SOUND_MORE) {
                        binding.layoutBannerNative.apply {
                            show()
                            showNativeAd(it.ad, it.style)
                        }
                    }
                }

                else -> {}
            }
        }
        collectFlow(adsManager.actions) {
            when (it) {
                is ActionResource.PlaceResource -> {
                    when (it.place) {
                        AdPlace.ACTION_BACK_FROM_SOUND_MORE -> {
                            // The home list is refreshed before leaving, and only for stored sound
                            // ids above 11.
                            if (preferences.selectedSoundId > 11) {
                                homeViewModel.dispatch(HomeAction.Refresh)
                            }
                            homeViewModel.navigateBack()
                        }

                        AdPlace.ACTION_OPEN_DETAIL_FROM_SOUND_MORE -> {
                            // While MyService is running, the detail screen is not opened after
                            // the ad action finishes.
                            if (MyService.isRunning()) return@collectFlow
                            homeViewModel.emit(HomeEffect.OpenSoundDetail(currentSoundId))
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
        collectFlow(HomeActivity.soundDetailActions) {
            when (it) {
                is SoundDetailEffect.ApplySound -> {
                    // Clicks were locked while the detail screen was open. Any result from that
                    // screen unlocks them.
                    soundAdapter.setClickLocked(false)
                    // Clears the old highlight first, because it reads the adapter's
                    // selectedSoundId, which is overwritten two lines later.
                    scrollToSelectedSound()
                    val pos = viewModel.items.indexOfFirst { s -> s.id == it.id }
                    soundAdapter.selectedSoundId = it.id
                    updateSelection(pos, true)
                }

                is SoundDetailEffect.Reset, is SoundDetailEffect.Exit -> {
                    soundAdapter.setClickLocked(false)
                }

                else -> {}
            }
        }
    }

    private fun updateSelection(
        position: Int,
        selected: Boolean,
    ) {
        // Returns early for rows that are not laid out, and for -1 from indexOfFirst, so
        // items[position] is never read out of range.
        val vh = binding.soundListView.findViewHolderForLayoutPosition(position) ?: return
        // Only Sound rows carry a selection view. Other item types in the list are left untouched.
        if (viewModel.items[position] is Sound) {
            soundAdapter.setSelectionVisible(vh as BaseViewHolder, selected)
        }
    }

    /**
     * Back navigation is routed through the ad. The actual navigateBack happens when
     * ACTION_BACK_FROM_SOUND_MORE comes back through adsManager.actions.
     */
    override fun goBack() {
        adsManager.showAd(
            requireActivity(),
            AdPlace.ACTION_BACK_FROM_SOUND_MORE,
        )
    }
}
