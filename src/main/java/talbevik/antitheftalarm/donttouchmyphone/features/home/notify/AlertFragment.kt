/*
 * Shows the alarm screen, with an inline ad slot and a turn-off button that deactivates the screen
 * through the shared home view model. Three streams collected in observeViewModel drive it: ad
 * view events for the INLINE_ALERT_SCREEN placement, general ad events, and the service's alarm
 * state. When the service reports Triggered, the screen releases its own ad, preloads the
 * activate-notification ad and asks for the notify-active screen. NotifyActiveFragment hands back
 * to this screen on Starting. Content is hidden and shown as one group, so the screen is blank
 * before each hand-off.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home.notify

import ads.place.AdPlace
import ads.AdViewEvent
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.fragment.FragmentType
import com.ixdavio.fragment.collectFlow
import com.ixdavio.hide
import com.ixdavio.setSafeClickListener
import com.ixdavio.show
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.viewBinding
import talbevik.antitheftalarm.donttouchmyphone.App
import app.ui.binding.FragmentAlertBinding
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeAction
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeEffect
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel
import talbevik.antitheftalarm.donttouchmyphone.service.AlarmState
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import network.NetworkUtils

@AndroidEntryPoint
class AlertFragment : Hilt_AlertFragment(R.layout.fragment_alert) {

    val binding by viewBinding(FragmentAlertBinding::bind)

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * HomeSharedViewModel this way gets the same instance and the same effects.
     */
    override val viewModel by activityViewModels<HomeSharedViewModel>()

    /**
     * Identifies this screen in each DeactivateScreen action it dispatches, both from the button
     * and from ad events.
     */
    val screen = FragmentType.Alert

    override fun setupClickListeners() {
        // Empty listener makes the root consume clicks.
        binding.root.setOnClickListener { }
        binding.btnTurnOff.setSafeClickListener {
            // Content is hidden before the deactivate action is dispatched, so nothing stays
            // visible while the screen is being left.
            updateContentVisible(false)
            viewModel.dispatch(HomeAction.DeactivateScreen(screen))
            // The rate sheet is offered only if all four hold: not premium, no ad on screen, the
            // rate offer started, and a network connection.
            if (!preferences.isUserPaidToRemoveAds && !App.isShowingAd && preferences.isStartRateScript && NetworkUtils.isNetworkAvailable(
                    requireContext()
                )
            ) {
                viewModel.sendEffect(HomeEffect.ShowRate)
            }
        }
    }

    /**
     * Toggles icon, title, ad slot and button together. Setting the ad slot here overrides any
     * show or hide from the ad events until the next event arrives.
     */
    private fun updateContentVisible(visible: Boolean) {
        binding.ivIcon.isVisible = visible
        binding.tvTitleMessage.isVisible = visible
        binding.inlineNativeAds.isVisible = visible
        binding.btnTurnOff.isVisible = visible
    }

    override fun loadAds() {
        // Preloads the deactivate-notification placement rather than the one this screen shows;
        // the alert-screen ad is requested in onResume instead.
        adsManager.preloadAd(requireActivity(), AdPlace.INLINE_DEACTIVATE_NOTIFICATION)
    }

    override fun onDestroyView() {
        // Releases the alert-screen ad before the view is torn down, pairing with the preload done
        // on each resume.
        adsManager.resetAd(AdPlace.INLINE_ALERT_SCREEN)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen requests the alert-screen ad again
        // before the content is made visible.
        adsManager.preloadAd(requireActivity(), AdPlace.INLINE_ALERT_SCREEN)
        updateContentVisible(true)
        // A timer-driven disable is handled once: the flag is cleared before ShowHome is sent, so
        // a later resume does not redirect again.
        if (preferences.isDisableByTimer) {
            preferences.isDisableByTimer = false
            viewModel.sendEffect(HomeEffect.ShowHome)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each ad event names its placement; events for any other placement return early, so ads
        // meant for other screens never fill this slot.
        collectFlow(adsManager.bannerEvents) { uiResource->
            when (uiResource) {
                is AdViewEvent.NativeLoaded -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ALERT_SCREEN) return@collectFlow
                    binding.inlineNativeAds.show()
                    binding.inlineNativeAds.showNativeAd(
                        nativeAd = uiResource.nativeAd,
                        nativeAdPlace = uiResource.nativeAdPlace
                    )
                }
                is AdViewEvent.BannerLoaded -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ALERT_SCREEN) return@collectFlow
                    binding.inlineNativeAds.show()
                    binding.inlineNativeAds.showBannerAd(
                        adView = uiResource.adView
                    )
                }
                is AdViewEvent.AdLoadFailed -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ALERT_SCREEN) return@collectFlow
                    binding.inlineNativeAds.hide()
                }
                is AdViewEvent.AdLoading -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ALERT_SCREEN) return@collectFlow
                    // While loading, the slot is sized and shown so space is reserved before the
                    // ad arrives; a load failure hides it again.
                    binding.inlineNativeAds.setAdSize(uiResource.adFormat, uiResource.bannerSize, uiResource.nativeTemplateSize)
                    binding.inlineNativeAds.show()
                }
                else -> {}
            }
        }

        collectFlow(adsManager.adEvents) {
            // Any ad event while an alarm is in progress deactivates this screen; the event value
            // itself is not inspected.
            if (MyService.alarmInProgress) viewModel.dispatch(HomeAction.DeactivateScreen(screen))
        }

        // On Triggered the order is: release this ad, preload the next screen's ad, hide content,
        // then send the effect. Starting only restores the content, and other states are ignored.
        collectFlow(MyService.serviceState) { stateWakeUp ->
            if (stateWakeUp == AlarmState.Triggered) {
                adsManager.resetAd(AdPlace.INLINE_ALERT_SCREEN)
                adsManager.preloadAd(requireActivity(), AdPlace.INLINE_ACTIVATE_NOTIFICATION)
                updateContentVisible(false)
                viewModel.sendEffect(HomeEffect.ShowNotifyActive)
            }
            if (stateWakeUp == AlarmState.Starting) updateContentVisible(true)
        }
    }
}
