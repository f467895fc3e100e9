/*
 * Shows the armed-protection screen, with an inline ad slot for the INLINE_ACTIVATE_NOTIFICATION
 * placement and a link back to home. It watches the service's alarm state. On Starting, or on
 * resume when an alarm is already in progress, it hands off to the alert screen through
 * switchToAlert. On Triggered it shows its content again. Ad view events for other placements are
 * dropped, and the slot is sized, shown, filled or hidden as loading progresses. Navigation
 * requests go out as effects on the activity-scoped HomeSharedViewModel.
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
import app.ui.binding.FragmentNotifyActiveBinding
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeEffect
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel
import talbevik.antitheftalarm.donttouchmyphone.service.AlarmState
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import talbevik.antitheftalarm.donttouchmyphone.service.SensorMode

@AndroidEntryPoint
class NotifyActiveFragment : Hilt_NotifyActiveFragment(R.layout.fragment_notify_active) {

    val binding by viewBinding(FragmentNotifyActiveBinding::bind)

    /**
     * Activity-scoped, so effects sent here reach the same view model instance that the other home
     * fragments of the activity use.
     */
    override val viewModel by activityViewModels<HomeSharedViewModel>()

    val screen = FragmentType.NotifyActive

    override fun loadAds() {
        // Requests the deactivate placement as well as this screen's own activate placement.
        adsManager.preloadAd(requireActivity(), AdPlace.INLINE_DEACTIVATE_NOTIFICATION)
        adsManager.preloadAd(requireActivity(), AdPlace.INLINE_ACTIVATE_NOTIFICATION)
    }

    override fun setupClickListeners() {
        // Empty listener makes the root consume clicks.
        binding.root.setOnClickListener { }
        binding.backToHomeText.setSafeClickListener {
            viewModel.sendEffect(HomeEffect.ShowHome)
        }
    }

    /**
     * Icon, title, ad slot and back link are toggled as one group. The ad slot setting holds until
     * the next ad event shows or hides it.
     */
    private fun updateContentVisible(visible: Boolean) {
        binding.iconAnimation.isVisible = visible
        binding.titleMessageText.isVisible = visible
        binding.nativeAdsContainer.isVisible = visible
        binding.backToHomeText.isVisible = visible
    }

    /**
     * Releases this screen's ad, preloads the alert-screen ad and hides the content before asking
     * for the alert screen.
     */
    private fun switchToAlert() {
        adsManager.resetAd(AdPlace.INLINE_ACTIVATE_NOTIFICATION)
        adsManager.preloadAd(requireActivity(), AdPlace.INLINE_ALERT_SCREEN)
        updateContentVisible(false)
        viewModel.sendEffect(HomeEffect.OpenAlertScreen)
    }

    override fun onDestroyView() {
        // Releases this screen's ad before the view goes away; switchToAlert releases the same
        // placement when leaving early.
        adsManager.resetAd(AdPlace.INLINE_ACTIVATE_NOTIFICATION)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Content is shown first. If an alarm is already running, switchToAlert hides it again at
        // once, so the alert hand-off overrides the normal display.
        updateContentVisible(true)
        if (MyService.alarmInProgress) switchToAlert()
        if (preferences.isDisableByTimer) {
            // The flag is cleared before ShowHome is sent, so a timer-driven disable redirects
            // only once.
            preferences.isDisableByTimer = false
            viewModel.sendEffect(HomeEffect.ShowHome)
        }
        // The activated label is shown just when the stored running mode equals the ModeAlarm
        // code; this is checked again on every resume.
        binding.activatedText.isVisible = preferences.runningServiceType == SensorMode.ModeAlarm.code
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Events for placements other than INLINE_ACTIVATE_NOTIFICATION return early, so this slot
        // shows only its own ad.
        collectFlow(adsManager.bannerEvents) { uiResource ->
            when (uiResource) {
                is AdViewEvent.NativeLoaded -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ACTIVATE_NOTIFICATION) return@collectFlow
                    binding.nativeAdsContainer.show()
                    binding.nativeAdsContainer.showNativeAd(
                        nativeAd = uiResource.nativeAd,
                        nativeAdPlace = uiResource.nativeAdPlace
                    )
                }
                is AdViewEvent.BannerLoaded -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ACTIVATE_NOTIFICATION) return@collectFlow
                    binding.nativeAdsContainer.show()
                    binding.nativeAdsContainer.showBannerAd(
                        adView = uiResource.adView
                    )
                }
                is AdViewEvent.AdLoadFailed -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ACTIVATE_NOTIFICATION) return@collectFlow
                    binding.nativeAdsContainer.hide()
                }
                is AdViewEvent.AdLoading -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ACTIVATE_NOTIFICATION) return@collectFlow
                    // Sizing and showing during loading reserves the slot's space; a later failure
                    // hides it.
                    binding.nativeAdsContainer.setAdSize(uiResource.adFormat, uiResource.bannerSize, uiResource.nativeTemplateSize)
                    binding.nativeAdsContainer.show()
                }
                else -> {}
            }
        }

        // Starting leaves for the alert screen and Triggered shows content again. Other states are
        // ignored, so content stays as the last call left it.
        collectFlow(MyService.serviceState) { stateWakeUp ->
            if (stateWakeUp == AlarmState.Starting) {
                switchToAlert()
            }
            if (stateWakeUp == AlarmState.Triggered) {
                updateContentVisible(true)
            }
        }
    }
}
