package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import antitheftalarm.donttouchmyphone.talbevik.R
import talbevik.antitheftalarm.donttouchmyphone.databinding.FragmentWallpaperBinding
import com.ixdavio.fragment.Screen
import com.ixdavio.fragment.collectFlow
import com.ixdavio.fragment.collectFlowOnLifecycle
import com.ixdavio.fragment.collectFlowWithState
import com.ixdavio.hide
import com.ixdavio.model.WallpaperModel
import com.ixdavio.setSafeClickListener
import com.ixdavio.setupToolbar
import com.ixdavio.show
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperEvent
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperShareViewModel
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.view.animation.AlphaAnimation
import javax.inject.Inject
import wallpaper.sync.WallpaperRepository
import ads.ActionResource
import ads.AdState
import ads.place.AdPlace
import sound.LoadState
import delegate.autoCleared
import delegate.viewBinding
import permission.isStoragePermissionGranted

class WallpaperListFragment :
    HiltWallpaperListFragment(R.layout.fragment_wallpaper) {

    @Inject
    lateinit var firebaseStoreManager: WallpaperRepository

    override val binding by viewBinding(FragmentWallpaperBinding::bind)
    override val viewModel by activityViewModels<WallpaperShareViewModel>()
    override val screen: Screen = Screen.Wallpaper
    /**
     * Cleared along with the view, so it must not be used after the view is destroyed.
     */
    private var wallpaperAdapter: WallpaperAdapter by autoCleared()
    private var toastJob: Job? = null


    private fun fadeToast(
        view: View,
        durationMs: Long = 3500L,
        fadeMs: Long = 1000L
    ) {
        // The job is kept so a later tap can cancel it. With the defaults the toast is fully shown
        // for 3500 ms, then fades over 1000 ms, for 4500 ms in total.
        toastJob = lifecycleScope.launch {

            view.show()

            delay(durationMs)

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
        wallpaperAdapter = WallpaperAdapter(imageLoader).apply {
            setHasStableIds(true)
            // Each tap cancels any pending toast fade and hides the toast before the new
            // selection. This stops an old toast from finishing its fade over the new one.
            listener = {
                toastJob?.cancel()
                binding.tvToastApply.hide()
                viewModel.setCurrentWallpaper(it as WallpaperModel)
                if (adConfig.adLevel >= 1) {
                    adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_WALLPAPER_DETAIL)
                } else {
                    viewModel.onEvent(WallpaperEvent.SaveEvent)
                }
            }
        }
        binding.rvListWallpaper.apply {
            adapter = wallpaperAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
        }


    }


    /**
     * Both action ads are loaded ahead of time, so showAd has one ready when a tap or back
     * happens.
     */
    override fun openWallpaperScreens() {
        adsManager.apply {
            loadAd(requireActivity(), AdPlace.ACTION_OPEN_WALLPAPER_DETAIL)
            loadAd(requireActivity(), AdPlace.ACTION_BACK_WALLPAPER)
            openScreen(requireActivity(), AdPlace.ANCHORED_LIST_WALLPAPERS)
        }
    }

    override fun setupClickListeners() {
        super.setupClickListeners()
        // This empty listener consumes taps on the root view.
        binding.root.setSafeClickListener {}
        binding.btnBackWallpaper.setSafeClickListener {
            navigateBack()
        }
    }

    /**
     * Going back first shows an ad. The actual back step happens in handleBack when
     * ACTION_BACK_WALLPAPER comes back as an action.
     */
    override fun navigateBack() {
        adsManager.showAd(requireActivity(), AdPlace.ACTION_BACK_WALLPAPER)
    }

    /**
     * The anchored ad is hidden before the fragment is torn down.
     */
    override fun onDestroy() {
        adsManager.hideAd(AdPlace.ANCHORED_LIST_WALLPAPERS)
        super.onDestroy()
    }
    override fun observeViewModel() {
        super.observeViewModel()

        collectFlow(adsManager.observeAds()) { state ->
            when (state) {

                is AdState.AdRequested -> {
                    // Only the anchored list placement drives the banner view. Events for the
                    // other placements are ignored here.
                    if (state.placeId == AdPlace.ANCHORED_LIST_WALLPAPERS) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showNativeAd(
                            state.ad,
                            state.layoutType
                        )
                    }
                }

                is AdState.AdLoaded -> {
                    if (state.placeId == AdPlace.ANCHORED_LIST_WALLPAPERS) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showBannerAd(state.ad)
                    }
                }

                is AdState.AdFailed -> {
                    if (state.placeId == AdPlace.ANCHORED_LIST_WALLPAPERS) {
                        binding.layoutBannerNative.hide()
                    }
                }

                is AdState.AdSizeChanged -> {
                    if (state.placeId == AdPlace.ANCHORED_LIST_WALLPAPERS) {
                        binding.layoutBannerNative.setAdSize(
                            state.size,
                            state.width,
                            state.height
                        )
                        binding.layoutBannerNative.show()
                    }
                }

                else -> Unit
            }
        }

        collectFlow(adsManager.observeActions()) { action ->

            if (action !is ActionResource.Action) return@collectFlow

            when (action.placeId) {

                AdPlace.ACTION_BACK_WALLPAPER -> {
                    viewModel.handleBack()
                }

                // No save is sent while MyService is running, even though the ad action arrived.
                AdPlace.ACTION_OPEN_WALLPAPER_DETAIL -> {
                    if (MyService.isRunning()) {
                        return@collectFlow
                    }
                    viewModel.onEvent(WallpaperEvent.SaveEvent)
                }

                else -> Unit
            }
        }

        collectFlowWithState(
            firebaseStoreManager.observeWallpapers()
        ) { state ->

            when (state) {

                is LoadState.Loading -> {
                }

                is LoadState.Success -> {

                    // The list is cleared and refilled in place, so the adapter and view model
                    // keep holding the same list instance. shareWallpaper runs only when the new
                    // data is non-empty.
                    viewModel.getWallpapers().clear()
                    viewModel.getWallpapers().addAll(state.wallpapers)
                    if (viewModel.getWallpapers().isNotEmpty()) {
                        viewModel.shareWallpaper()
                    }
                    wallpaperAdapter.setItems(viewModel.getWallpapers())

                }

                else -> Unit
            }
        }

        collectFlow(
            viewModel.getErrorCodeFlow()
        ) { code ->

            binding.rvListWallpaper.scrollToPosition(
                wallpaperAdapter.items.indexOf(viewModel.getCurrentWallpaper())
            )

            // Codes 1, 2 and 3 each choose their own toast text. Resetting to -1 matches no
            // branch, so collecting the reset value shows nothing.
            when (code) {
                1 -> {
                    binding.tvToastApply.text = getString(R.string.wallpaper_toast_apply_lock)
                    fadeToast(binding.tvToastApply)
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
        // Collected only while the fragment is at least RESUMED. With storage permission the
        // wallpaper is shared; without it the apply event is sent.
        collectFlowOnLifecycle(
            mainViewModel.permissionFlow,
            Lifecycle.State.RESUMED
        ) {

            if (requireActivity().isStoragePermissionGranted()) {
                viewModel.shareWallpaper()
            } else {
                viewModel.sendApplyEvent()
            }

        }
    }
}
