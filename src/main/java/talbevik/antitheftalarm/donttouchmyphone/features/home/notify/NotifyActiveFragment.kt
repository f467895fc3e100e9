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
import talbevik.antitheftalarm.donttouchmyphone.databinding.FragmentNotifyActiveBinding
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeEffect
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel
import talbevik.antitheftalarm.donttouchmyphone.service.AlarmState
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import talbevik.antitheftalarm.donttouchmyphone.service.SensorMode

@AndroidEntryPoint
class NotifyActiveFragment : Hilt_NotifyActiveFragment(R.layout.fragment_notify_active) {

    val binding by viewBinding(FragmentNotifyActiveBinding::bind)

    override val viewModel by activityViewModels<HomeSharedViewModel>()

    override val screen = ScreenType.NotifyActive

    override fun onPrepare() {

    }

    override fun onDeactivate() {
        // Preloads both notification ad places.
        adsManager.loadAd(requireActivity(), AdPlace.INLINE_DEACTIVATE_NOTIFICATION)
        adsManager.loadAd(requireActivity(), AdPlace.INLINE_ACTIVATE_NOTIFICATION)
    }

    override fun setupListeners() {
        // Empty listener makes the root consume clicks.
        binding.root.setOnClickListener { }
        binding.tvBackToHome.setSafeClickListener {
            viewModel.sendEffect(HomeEffect.ShowPermissions)
        }
    }

    private fun updateContentVisible(visible: Boolean) {
        binding.ivIcon.isVisible = visible
        binding.tvTitleMessage.isVisible = visible
        binding.inlineNativeAds.isVisible = visible
        binding.tvBackToHome.isVisible = visible
    }

    /**
     * Releases this screen's ad, preloads the alert-screen ad and hides the content before asking
     * for settings.
     */
    private fun switchToAlert() {
        adsManager.destroyAd(AdPlace.INLINE_ACTIVATE_NOTIFICATION)
        adsManager.loadAd(requireActivity(), AdPlace.INLINE_ALERT_SCREEN)
        updateContentVisible(false)
        viewModel.sendEffect(HomeEffect.ShowSettings)
    }

    override fun onDestroyView() {
        adsManager.destroyAd(AdPlace.INLINE_ACTIVATE_NOTIFICATION)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateContentVisible(true)
        // The service may already be running on resume. The content shown just above is then
        // hidden again by switchToAlert.
        if (MyService.isRunning) switchToAlert()
        if (prefs.shouldShowPermissions) {
            // The flag is cleared first so the effect fires once per request.
            prefs.shouldShowPermissions = false
            viewModel.sendEffect(HomeEffect.ShowPermissions)
        }
        // The activated toast icon appears only in alarm sensor mode.
        binding.ivToastNotifyActivated.isVisible = prefs.sensorModeCode == SensorMode.ModeAlarm.instance.code
    }

    override fun observeState() {
        super.observeState()
        observe(adsManager.uiResourceFlow) { uiResource ->
            when (uiResource) {
                is AdState.AdRequested -> {
                    // The flow carries events for every ad place, so only this screen's place is
                    // handled.
                    if (uiResource.adPlace != AdPlace.INLINE_ACTIVATE_NOTIFICATION) return@observe
                    binding.inlineNativeAds.show()
                    binding.inlineNativeAds.showNativeAd(
                        ad = uiResource.ad,
                        layoutResId = uiResource.layoutResId
                    )
                }
                is AdState.AdLoaded -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ACTIVATE_NOTIFICATION) return@observe
                    binding.inlineNativeAds.show()
                    binding.inlineNativeAds.showBannerAd(
                        view = uiResource.adView
                    )
                }
                is AdState.AdLoadFailed -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ACTIVATE_NOTIFICATION) return@observe
                    binding.inlineNativeAds.hide()
                }
                is AdState.AdSizeChanged -> {
                    if (uiResource.adPlace != AdPlace.INLINE_ACTIVATE_NOTIFICATION) return@observe
                    binding.inlineNativeAds.setAdSize(uiResource.sizeType, uiResource.width, uiResource.height)
                    binding.inlineNativeAds.show()
                }
                else -> {}
            }
        }

        collectOnLifecycle(MyService.stateWakeUpFlow) { stateWakeUp ->
            if (stateWakeUp == AlarmState.Starting) {
                switchToAlert()
            }
            if (stateWakeUp == AlarmState.Triggered) {
                updateContentVisible(true)
            }
        }
    }
}
