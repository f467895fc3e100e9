package talbevik.antitheftalarm.donttouchmyphone.features.home.notify

import ads.place.AdPlace
import ads.AdState
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.fragment.ScreenType
import com.ixdavio.fragment.collectOnLifecycle
import com.ixdavio.fragment.observe
import com.ixdavio.hide
import com.ixdavio.setSafeClickListener
import com.ixdavio.show
import dagger.hilt.android.AndroidEntryPoint
import delegate.viewBinding
import talbevik.antitheftalarm.donttouchmyphone.App
import talbevik.antitheftalarm.donttouchmyphone.databinding.FragmentAlertBinding
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeAction
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeEffect
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel
import talbevik.antitheftalarm.donttouchmyphone.service.AlarmState
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import utils.NetworkUtils

@AndroidEntryPoint
class AlertFragment : Hilt_AlertFragment(R.layout.fragment_alert) {

    val binding by viewBinding(FragmentAlertBinding::bind)

    override val viewModel by activityViewModels<HomeSharedViewModel>()

    override val screen = ScreenType.Alert

    override fun setupListeners() {
        // Empty listener makes the root consume clicks.
        binding.root.setOnClickListener { }
        binding.btnTurnOff.setSafeClickListener {
            // Content is hidden before deactivating so it doesn't stay on screen while the screen
            // switches.
            updateContentVisible(false)
            viewModel.dispatch(HomeAction.DeactivateScreen(screen))
            // The sound list is offered only if all four hold: not premium, no ad on screen, the
            // feature enabled, and a network connection.
            if (!prefs.isPremium && !App.isShowingAd && prefs.isSoundListEnabled && NetworkUtils.isNetworkAvailable(
                    requireContext()
                )
            ) {
                viewModel.sendEffect(HomeEffect.ShowSoundList)
            }
        }
    }

    private fun updateContentVisible(visible: Boolean) {
        binding.ivIcon.isVisible = visible
        binding.tvTitleMessage.isVisible = visible
        binding.inlineNativeAds.isVisible = visible
        binding.btnTurnOff.isVisible = visible
    }

    override fun onPrepare() {

    }

    override fun onDeactivate() {
        // Preloads the ad for the deactivate-notification place.
        adsManager.loadAd(requireActivity(), AdPlace.INLINE_DEACTIVATE_NOTIFICATION)
    }

    override fun onDestroyView() {
        // Releases this screen's ad before the base class tears down the view.
        adsManager.destroyAd(AdPlace.INLINE_ALERT_SCREEN)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        adsManager.loadAd(requireActivity(), AdPlace.INLINE_ALERT_SCREEN)
        updateContentVisible(true)
        if (prefs.shouldShowPermissions) {
            // The flag is cleared before the effect is sent, so permissions show once per request.
            prefs.shouldShowPermissions = false
            viewModel.sendEffect(HomeEffect.ShowPermissions)
        }
    }

    override fun observeState() {
        super.observeState()
        observe(adsManager.uiResourceFlow) { uiResource->
            when (uiResource) {
                is AdState.AdRequested -> {
                    // All ad places share this flow, so events for other places are ignored.
                    if (uiResource.adPlace != AdPlace.INLINE_ALERT_SCREEN) return@observe
                    binding.inlineNativeAds.show()
                    binding.inlineNativeAds.showNativeAd(
                        ad = uiResource.ad,
                        layoutResId = uiResource.layoutResId
                    )
                }
                is AdState.AdLoaded -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ALERT_SCREEN) return@observe
                    binding.inlineNativeAds.show()
                    binding.inlineNativeAds.showBannerAd(
                        view = uiResource.adView
                    )
                }
                is AdState.AdLoadFailed -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ALERT_SCREEN) return@observe
                    binding.inlineNativeAds.hide()
                }
                is AdState.AdSizeChanged -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ALERT_SCREEN) return@observe
                    binding.inlineNativeAds.setAdSize(uiResource.sizeType, uiResource.width, uiResource.height)
                    binding.inlineNativeAds.show()
                }
                else -> {}
            }
        }

        observe(adsManager.adPlaceFlow) {
            // Any ad-place emission while the service runs deactivates this screen.
            if (MyService.isRunning) viewModel.dispatch(HomeAction.DeactivateScreen(screen))
        }

        collectOnLifecycle(MyService.stateWakeUpFlow) { stateWakeUp ->
            if (stateWakeUp == AlarmState.Triggered) {
                // On trigger, this screen's ad is released and the activate-notification ad is
                // preloaded, since that place is shown next.
                adsManager.destroyAd(AdPlace.INLINE_ALERT_SCREEN)
                adsManager.loadAd(requireActivity(), AdPlace.INLINE_ACTIVATE_NOTIFICATION)
                updateContentVisible(false)
                viewModel.sendEffect(HomeEffect.OpenRating)
            }
            // This is checked on its own, separately from Triggered, so Starting always restores
            // the content.
            if (stateWakeUp == AlarmState.Starting) updateContentVisible(true)
        }
    }
}
