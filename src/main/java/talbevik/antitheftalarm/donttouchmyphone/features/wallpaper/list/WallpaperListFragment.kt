/*
 * Shows a two-column grid of wallpapers from the repository's uiState and routes taps and back
 * presses through the ads manager before moving on. A tap stores the item in the activity-scoped
 * WallpaperShareViewModel, then either opens the detail at once or shows an ad whose ShowEvent
 * opens it later inside observeViewModel. The same method links the back ad to a view model event,
 * fills the anchored banner or native slot, and turns error codes 1, 2 and 3 into a fading toast.
 * The collectors use wallpaperAdapter, so setupViews has to assign it before they deliver items.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import antitheftalarm.donttouchmyphone.talbevik.R
import app.ui.binding.FragmentWallpaperBinding
import com.ixdavio.fragment.FragmentType
import com.ixdavio.fragment.collectFlow
import com.ixdavio.hide
import com.ixdavio.model.WallpaperModel
import com.ixdavio.setSafeClickListener
import com.ixdavio.setupToolbar
import com.ixdavio.show
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperEvent
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperShareViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.view.animation.AlphaAnimation
import javax.inject.Inject
import wallpaper.sync.WallpaperRepository
import ads.AdEvent
import ads.AdViewEvent
import ads.place.AdPlace
import sound.LoadState
import delegate.autoCleared
import viewbinding.viewBinding

class WallpaperListFragment :
    Hilt_WallpaperListFragment(R.layout.fragment_wallpaper) {

    @Inject
    lateinit var firebaseStoreManager: WallpaperRepository

    val binding by viewBinding(FragmentWallpaperBinding::bind)
    /**
     * Scoped to the activity, so currentWallpaper and the error code are shared with other
     * fragments of the same activity.
     */
    override val viewModel by activityViewModels<WallpaperShareViewModel>()
    val screen: FragmentType = FragmentType.Wallpaper
    private var wallpaperAdapter: WallpaperListAdapter by autoCleared()
    /**
     * Holds the running toast coroutine so a tap on a wallpaper can cancel it.
     */
    private var toastJob: Job? = null


    private fun fadeToast(
        view: View,
        durationMs: Long = 3500L,
        fadeMs: Long = 1000L
    ) {
        // With the defaults the toast stays fully visible for 3500 ms, fades for 1000 ms and is
        // hidden at 4500 ms; the coroutine is tied to lifecycleScope, so it stops if the
        // fragment's lifecycle is destroyed.
        toastJob = lifecycleScope.launch {

            view.show()

            delay(durationMs)

            // Without fillAfter the view snaps back to full alpha when the animation ends, so
            // hiding after the same fadeMs delay keeps the view from reappearing.
            val anim = AlphaAnimation(1f, 0f).apply {
                duration = fadeMs
            }
            view.startAnimation(anim)

            delay(fadeMs)

            view.hide()
        }
    }

    override fun setupViews() {
        setupToolbar(binding.toolbarWallpaper)
        wallpaperAdapter = WallpaperListAdapter(appExecutors).apply {
            setHasStableIds(true)
            // The pending toast is cancelled and hidden first, so an old toast is not left half
            // faded when a new wallpaper is chosen.
            listener = {
                toastJob?.cancel()
                binding.tvToastApply.hide()
                viewModel.currentWallpaper = it as WallpaperModel
                if (preferences.countActive >= 1) {
                    // For example, countActive 0 opens the detail directly, while 1 or more shows
                    // the ad first and the detail waits for the ShowEvent handled in
                    // observeViewModel.
                    adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_WALLPAPER_DETAIL)
                } else {
                    viewModel.sendEvent(WallpaperEvent.OpenDetailEvent)
                }
            }
        }
        binding.rvListWallpaper.apply {
            adapter = wallpaperAdapter
            // Two columns per row.
            layoutManager = GridLayoutManager(requireContext(), 2)
        }


    }


    /**
     * Both action places are loaded up front so they are ready when a tap or back press asks for
     * them; the anchored slot is only preloaded.
     */
    override fun loadAds() {
        adsManager.apply {
            loadAd(requireActivity(), AdPlace.ACTION_OPEN_WALLPAPER_DETAIL)
            loadAd(requireActivity(), AdPlace.ACTION_BACK_WALLPAPER)
            preloadAd(requireActivity(), AdPlace.ANCHORED_LIST_WALLPAPERS)
        }
    }

    override fun setupClickListeners() {
        super.setupClickListeners()
        binding.root.setSafeClickListener {}
        binding.btnBackWallpaper.setSafeClickListener {
            onBackPressed()
        }
    }

    /**
     * Back does not navigate here; it only shows the back ad, and leaving follows from the
     * ShowEvent for ACTION_BACK_WALLPAPER.
     */
    override fun onBackPressed() {
        adsManager.showAd(requireActivity(), AdPlace.ACTION_BACK_WALLPAPER)
    }

    override fun onDestroy() {
        // Reset before super.onDestroy so the anchored slot is cleared while the fragment still
        // exists.
        adsManager.resetAd(AdPlace.ANCHORED_LIST_WALLPAPERS)
        super.onDestroy()
    }
    override fun observeViewModel() {
        super.observeViewModel()

        // Only events for ANCHORED_LIST_WALLPAPERS change the layout; events for other places are
        // ignored.
        collectFlow(adsManager.bannerEvents) { state ->
            when (state) {

                is AdViewEvent.NativeLoaded -> {
                    if (state.adPlace == AdPlace.ANCHORED_LIST_WALLPAPERS) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showNativeAd(
                            state.nativeAd,
                            state.nativeAdPlace
                        )
                    }
                }

                is AdViewEvent.BannerLoaded -> {
                    if (state.adPlace == AdPlace.ANCHORED_LIST_WALLPAPERS) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showBannerAd(state.adView)
                    }
                }

                is AdViewEvent.AdLoadFailed -> {
                    if (state.adPlace == AdPlace.ANCHORED_LIST_WALLPAPERS) {
                        binding.layoutBannerNative.hide()
                    }
                }

                is AdViewEvent.AdLoading -> {
                    if (state.adPlace == AdPlace.ANCHORED_LIST_WALLPAPERS) {
                        // The container is sized from the format while loading, so the space is
                        // reserved before the banner or native content arrives; a later failure
                        // hides it again.
                        binding.layoutBannerNative.setAdSize(
                            state.adFormat,
                            state.bannerSize,
                            state.nativeTemplateSize
                        )
                        binding.layoutBannerNative.show()
                    }
                }

                else -> Unit
            }
        }

        // Only ShowEvent matters here; any other ad event is dropped before the place is checked.
        collectFlow(adsManager.adEvents) { action ->

            if (action !is AdEvent.ShowEvent) return@collectFlow

            when (action.place) {

                AdPlace.ACTION_BACK_WALLPAPER -> {
                    // The back press finishes through this view model event once the back ad
                    // reaches its show step.
                    viewModel.sendEvent()
                }

                // The detail is not opened while MyService is running, even though the ad action arrived.
                AdPlace.ACTION_OPEN_WALLPAPER_DETAIL -> {
                    if (preferences.isRunningService) {
                        return@collectFlow
                    }
                    viewModel.sendEvent(WallpaperEvent.OpenDetailEvent)
                }

                else -> Unit
            }
        }

        collectFlow(
            firebaseStoreManager.uiState
        ) { state ->

            when (state) {

                is LoadState.Loading -> {
                }

                is LoadState.Success -> {

                    // The list is cleared and refilled in place, so the adapter and view model
                    // keep holding the same list instance. loadWallpapers runs only when the new
                    // data is non-empty.
                    viewModel.getWallpapers().clear()
                    viewModel.getWallpapers().addAll(state.data)
                    if (viewModel.getWallpapers().isNotEmpty()) {
                        viewModel.loadWallpapers()
                    }
                    wallpaperAdapter.setItems(viewModel.getWallpapers())

                }

                else -> Unit
            }
        }

        // Before the code is handled, the list scrolls to the item currently stored in the view
        // model.
        collectFlow(
            viewModel.errorCodeFlow
        ) { code ->

            binding.rvListWallpaper.scrollToPosition(
                wallpaperAdapter.items.indexOf(viewModel.currentWallpaper)
            )

            // Each code shows its own string (lock, home, or both) in the same fading toast; any
            // other code, including -1, does nothing.
            when (code) {
                1 -> {
                    binding.tvToastApply.text = getString(R.string.wallpaper_toast_apply_lock)
                    fadeToast(binding.tvToastApply)
                    // Resetting to -1 means the handled code is no longer the stored value, and -1
                    // matches no branch.
                    viewModel.setErrorCode(-1)
                }

                2 -> {
                    binding.tvToastApply.text = getString(R.string.wallpaper_toast_apply_home)
                    fadeToast(binding.tvToastApply)
                    viewModel.setErrorCode(-1)
                }

                3 -> {
                    binding.tvToastApply.text = getString(R.string.wallpaper_toast_apply_both)
                    fadeToast(binding.tvToastApply)
                    viewModel.setErrorCode(-1)
                }
            }
        }
    }
}
