/*
 * Shows the screen after the alarm is turned off, with one inline ad slot and a button that leads
 * back to home. Ads are requested in loadAds, and the banner events then show, size or hide the
 * slot. Tapping the button only asks the ad manager to show the back-to-home ad. When that ad's
 * ShowEvent arrives, HomeAction.Reset goes to the shared view model. This fragment also collects
 * that action, then hides the button and sends HomeEffect.ShowHome.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home.notify

import ads.place.AdPlace
import ads.AdEvent
import ads.AdViewEvent
import androidx.fragment.app.activityViewModels
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.fragment.FragmentType
import com.ixdavio.fragment.collectFlow
import com.ixdavio.gone
import com.ixdavio.setSafeClickListener
import com.ixdavio.show
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DeactivateBinding
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeAction
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeEffect
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel
import viewbinding.viewBinding

@AndroidEntryPoint
class NotifyDeactivateFragment : Hilt_NotifyDeactivateFragment(R.layout.fragment_notify_deactivate) {

    val binding by viewBinding(DeactivateBinding::bind)

    /**
     * Scoped to the activity, so this fragment and the home screen share one instance of its
     * actions, state and events.
     */
    val sharedViewModel: HomeSharedViewModel by activityViewModels()

    val fragmentType: FragmentType = FragmentType.NotifyDeactivate

    /**
     * The inline place is only preloaded, while the back-to-home place is fully loaded so it is
     * ready when the button is tapped.
     */
    override fun loadAds() {
        super.loadAds()
        adsManager.preloadAd(requireActivity(), AdPlace.INLINE_DEACTIVATE_NOTIFICATION)
        adsManager.loadAd(requireActivity(), AdPlace.ACTION_BACK_TO_HOME)
    }

    override fun setupClickListeners() {
        // Consume clicks on the root so they don't reach the views underneath
        binding.root.setOnClickListener { }
        binding.backToHomeText.setSafeClickListener {
            // Navigation does not happen here; it runs when adEvents reports this action.
            adsManager.showAd(requireActivity(), AdPlace.ACTION_BACK_TO_HOME)
        }
    }

    override fun onDestroyView() {
        // The inline place is tied to this view's container, so it is reset when the view goes.
        adsManager.resetAd(AdPlace.INLINE_DEACTIVATE_NOTIFICATION)
        super.onDestroyView()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // bannerEvents carries every place, so each branch reacts only to the inline
        // deactivate-notification place.
        collectFlow(adsManager.bannerEvents) { uiResource ->
            when (uiResource) {
                is AdViewEvent.AdLoadFailed -> {
                    if (uiResource.adPlace == AdPlace.INLINE_DEACTIVATE_NOTIFICATION) {
                        // On failure the slot is hidden rather than left empty.
                        binding.bannerNativeContainer.gone()
                    }
                }
                is AdViewEvent.BannerLoaded -> {
                    if (uiResource.adPlace == AdPlace.INLINE_DEACTIVATE_NOTIFICATION) {
                        binding.bannerNativeContainer.show()
                        binding.bannerNativeContainer.showBannerAd(uiResource.adView)
                    }
                }

                is AdViewEvent.NativeLoaded -> {
                    if (uiResource.adPlace == AdPlace.INLINE_DEACTIVATE_NOTIFICATION) {
                        binding.bannerNativeContainer.show()
                        binding.bannerNativeContainer.showNativeAd(uiResource.nativeAd, uiResource.nativeAdPlace)
                    }
                }

                is AdViewEvent.AdLoading -> {
                    if (uiResource.adPlace == AdPlace.INLINE_DEACTIVATE_NOTIFICATION) {
                        // Loading sizes the container for the coming format before any ad content
                        // arrives, so the slot holds its space.
                        binding.bannerNativeContainer.setAdSize(uiResource.adFormat, uiResource.bannerSize, uiResource.nativeTemplateSize)
                        binding.bannerNativeContainer.show()
                    }
                }
                else -> Unit
            }
        }
        collectFlow(adsManager.adEvents) { uiResource ->
            when (uiResource) {
                is AdEvent.ShowEvent -> {
                    when (uiResource.place) {
                        AdPlace.ACTION_BACK_TO_HOME -> {
                            // Reset is dispatched first, and the actions collector below finishes
                            // the move home.
                            sharedViewModel.dispatch(HomeAction.Reset)
                            sharedViewModel.state.value = false
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }
        collectFlow(sharedViewModel.actions) { action ->
            when (action) {
                is HomeAction.Reset -> {
                    // Hiding the button stops a second tap while the home screen takes over.
                    binding.backToHomeText.gone()
                    sharedViewModel.sendEvent(HomeEffect.ShowHome)
                }
                else -> Unit
            }
        }
    }
}
