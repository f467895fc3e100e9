/*
 * Shows the sound catalogue in a three-column grid, routes taps and the back button through ad
 * placements, and keeps the selected-sound highlight in step with the sound detail screen. Setup
 * runs in order: setupRecycler creates the adapter, and updateList then fills it from
 * SoundMoreViewModel. A tap may open detail at once or only show an ad. In the ad case, the
 * adEvents collector opens detail later for the id held in currentSoundId. Back works the same
 * way: it only shows an ad, and the screen is dismissed when that ad's ShowEvent arrives. A
 * separate collector keeps the anchored banner container in line with banner and native load
 * events.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager

import antitheftalarm.donttouchmyphone.talbevik.R

import com.ixdavio.fragment.FragmentType
import com.ixdavio.fragment.collectFlow
import com.ixdavio.setSafeClickListener
import com.ixdavio.hide
import com.ixdavio.show

import ads.place.AdPlace
import ads.AdEvent
import ads.AdViewEvent
import app.ui.binding.SoundMoreBinding
import base.BindingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import delegate.autoCleared
import viewbinding.viewBinding
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeAction
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeEffect
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel
import talbevik.antitheftalarm.donttouchmyphone.features.home.home.SoundListAdapter
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailEffect
import talbevik.antitheftalarm.donttouchmyphone.service.MyService

import sound.SoundModel
import sound.SoundCatalog

@AndroidEntryPoint
class SoundMoreFragment :
    Hilt_SoundMoreFragment(R.layout.fragment_sound_more) {
    val binding: SoundMoreBinding by viewBinding(SoundMoreBinding::bind)
    private val homeViewModel: HomeSharedViewModel by activityViewModels()
    /**
     * Returns the activity-scoped instance, so the fragment and its host activity act on the same
     * HomeSharedViewModel.
     */
    override val viewModel: HomeSharedViewModel get() = homeViewModel
    val screen: FragmentType = FragmentType.SoundMore
    private val soundMoreViewModel: SoundMoreViewModel by viewModels()

    /**
     * Assigned in setupRecycler; every other use of soundAdapter relies on setupViews having run
     * first.
     */
    private var soundAdapter by autoCleared<SoundListAdapter>()
    /**
     * Holds the last tapped sound id between the tap and the later ad ShowEvent, which opens
     * detail for it.
     */
    private var currentSoundId: Int = SoundCatalog.defaultSoundId()

    // Removes the highlight from the sound the adapter currently marks as selected.
    private fun clearSelectedSound() {
        // indexOfFirst yields -1 when no item carries the adapter's selected id.
        val selectedIndex = soundMoreViewModel.getItems().indexOfFirst { it.id == soundAdapter.selectedSoundId }
        updateSelection(selectedIndex, false)
    }

    private fun setupRecycler() {
        soundAdapter = SoundListAdapter(appExecutors).apply {
            setHasStableIds(true)
            selectedSoundId = preferences.soundIdSelected
            // When countActive is 0, detail opens directly for s.id. When it is 1 or more, only
            // the ad is shown, and detail opening is left to the
            // ACTION_OPEN_DETAIL_FROM_SOUND_MORE ShowEvent handler.
            listener = { s ->
                currentSoundId = s.id
                adsManager.preloadAd(requireActivity(), AdPlace.INLINE_DETAIL)
                if (preferences.countActive >= 1) {
                    adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_DETAIL_FROM_SOUND_MORE)
                } else {
                    homeViewModel.sendEvent(HomeEffect.OpenSoundDetail(s.id))
                }
            }
        }

        binding.soundListView.apply {
            adapter = soundAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)
        }
    }

    override fun loadAds() {
        adsManager.loadAd(requireActivity(), AdPlace.ACTION_BACK_FROM_SOUND_MORE)
        adsManager.loadAd(requireActivity(), AdPlace.ACTION_OPEN_DETAIL_FROM_SOUND_MORE)
        adsManager.preloadAd(requireActivity(), AdPlace.ANCHORED_SOUND_MORE)
    }

    override fun setupViews() {
        super.setupViews()
        setupRecycler()
        // Must follow setupRecycler, because updateList submits to the adapter created there.
        updateList()

        // Swallows clicks so they do not reach the views underneath.
        binding.root.setSafeClickListener { }

        binding.backButton.setSafeClickListener {
            onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Releases the anchored place registered in loadAds while the view still exists.
        adsManager.resetAd(AdPlace.ANCHORED_SOUND_MORE)
        super.onDestroyView()
    }

    private fun updateList() {
        soundAdapter.submitList(soundMoreViewModel.getItems())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each branch reacts only to ANCHORED_SOUND_MORE, so banner events for other places leave
        // this container untouched.
        collectFlow(adsManager.bannerEvents) {
            when (it) {
                is AdViewEvent.BannerLoaded -> {
                    if (it.adPlace == AdPlace.ANCHORED_SOUND_MORE) {
                        binding.bannerNativeContainer.apply {
                            show()
                            showBannerAd(it.adView)
                        }
                    }
                }

                is AdViewEvent.AdLoading -> {
                    if (it.adPlace == AdPlace.ANCHORED_SOUND_MORE) {
                        // Sizes and shows the container while the ad is still loading, before any
                        // content is placed in it.
                        binding.bannerNativeContainer.setAdSize(
                            it.adFormat,
                            it.bannerSize,
                            it.nativeTemplateSize
                        )
                        binding.bannerNativeContainer.show()
                    }
                }

                is AdViewEvent.AdLoadFailed -> {
                    if (it.adPlace == AdPlace.ANCHORED_SOUND_MORE) {
                        binding.bannerNativeContainer.hide()
                    }
                }

                is AdViewEvent.NativeLoaded -> {
                    if (it.adPlace == AdPlace.ANCHORED_SOUND_MORE) {
                        binding.bannerNativeContainer.apply {
                            show()
                            showNativeAd(it.nativeAd, it.nativeAdPlace)
                        }
                    }
                }

                else -> {}
            }
        }
        collectFlow(adsManager.adEvents) {
            when (it) {
                is AdEvent.ShowEvent -> {
                    when (it.place) {
                        AdPlace.ACTION_BACK_FROM_SOUND_MORE -> {
                            // Back navigation finishes here rather than in onBackPressed. Refresh
                            // is dispatched only for a stored id above 11, and dismiss runs in
                            // either case.
                            if (preferences.soundIdSelected > 11) {
                                homeViewModel.dispatch(HomeAction.Refresh)
                            }
                            homeViewModel.dismiss()
                        }

                        AdPlace.ACTION_OPEN_DETAIL_FROM_SOUND_MORE -> {
                            // While an alarm is in progress, the ad still shows but detail does
                            // not open; the return leaves only this event's handler.
                            if (MyService.alarmInProgress) return@collectFlow
                            homeViewModel.sendEvent(HomeEffect.OpenSoundDetail(currentSoundId))
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
        // Listens to the activity-wide event stream for results from the sound detail screen,
        // passing Lifecycle.State.CREATED as the state.
        collectFlow(HomeActivity.events, Lifecycle.State.CREATED) {
            when (it) {
                is SoundDetailEffect.ApplySound -> {
                    soundAdapter.isUserClickItem = false
                    // Must run before selectedSoundId changes, because clearSelectedSound finds
                    // the old row through the adapter's current selectedSoundId.
                    clearSelectedSound()
                    val pos = soundMoreViewModel.getItems().indexOfFirst { s -> s.id == it.idSound }
                    soundAdapter.selectedSoundId = it.idSound
                    updateSelection(pos, true)
                }

                is SoundDetailEffect.Reset, is SoundDetailEffect.Exit -> {
                    soundAdapter.isUserClickItem = false
                }

                else -> {}
            }
        }
    }

    private fun updateSelection(
        position: Int,
        selected: Boolean,
    ) {
        // findViewHolderForLayoutPosition returns null for rows that are not laid out, so
        // off-screen positions change nothing here.
        val vh = binding.soundListView.findViewHolderForLayoutPosition(position) ?: return
        // Only SoundModel entries get their selection view toggled.
        if (soundMoreViewModel.getItems()[position] is SoundModel) {
            soundAdapter.setSelectionVisible(vh as BindingViewHolder<*>, selected)
        }
    }

    override fun onBackPressed() {
        // Leaving the screen waits for this ad's ShowEvent, which is handled in observeViewModel.
        adsManager.showAd(
            requireActivity(),
            AdPlace.ACTION_BACK_FROM_SOUND_MORE,
        )
    }
}
