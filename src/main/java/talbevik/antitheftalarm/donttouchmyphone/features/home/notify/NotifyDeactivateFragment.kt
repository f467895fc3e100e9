package talbevik.antitheftalarm.donttouchmyphone.features.home.notify

import ads.place.AdPlace
import ads.ActionResource
import ads.AdState
import androidx.fragment.app.activityViewModels
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.fragment.FragmentType
import com.ixdavio.fragment.collectIn
import com.ixdavio.gone
import com.ixdavio.setSafeClickListener
import com.ixdavio.show
import dagger.hilt.android.AndroidEntryPoint
import talbevik.antitheftalarm.donttouchmyphone.databinding.FragmentNotifyDeactivateBinding
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeAction
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeEffect
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel
import viewbinding.viewBinding

@AndroidEntryPoint
class NotifyDeactivateFragment : Hilt_NotifyDeactivateFragment(R.layout.fragment_notify_deactivate) {

    val binding by viewBinding(FragmentNotifyDeactivateBinding::bind)

    /**
     * Activity-scoped, so actions and effects are shared with the other home fragments.
     */
    override val sharedViewModel: HomeSharedViewModel by activityViewModels()

    override val fragmentType: FragmentType = FragmentType.NotifyDeactivate

    override fun onLayoutReady() {
    }

    override fun loadAds() {
        super.loadAds()
        adsManager.loadPlace(requireActivity(), AdPlace.INLINE_DEACTIVATE_NOTIFICATION)
        // Preloaded so the tap on tvBackToHome can show it without waiting for a load.
        adsManager.preloadAction(requireActivity(), AdPlace.ACTION_BACK_TO_HOME)
    }

    override fun onViewCreated() {
        // Consume clicks on the root so they don't reach the views underneath
        binding.root.setOnClickListener { }
        binding.tvBackToHome.setSafeClickListener {
            // Navigation does not happen here; it runs when actionResources reports this action.
            adsManager.triggerAction(requireActivity(), AdPlace.ACTION_BACK_TO_HOME)
        }
    }

    override fun onDestroyView() {
        // Clears the inline ad place before the view and its binding are torn down.
        adsManager.clearPlace(AdPlace.INLINE_DEACTIVATE_NOTIFICATION)
        super.onDestroyView()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // adStates carries every place, so each branch reacts only to the inline
        // deactivate-notification place.
        collectIn(adsManager.adStates) { uiResource ->
            when (uiResource) {
                is AdState.AdLoadFailed -> {
                    if (uiResource.place == AdPlace.INLINE_DEACTIVATE_NOTIFICATION) {
                        binding.layoutBannerNative.gone()
                    }
                }
                is AdState.AdLoaded -> {
                    if (uiResource.place == AdPlace.INLINE_DEACTIVATE_NOTIFICATION) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showBannerAd(uiResource.adView)
                    }
                }

                is AdState.AdRequested -> {
                    if (uiResource.place == AdPlace.INLINE_DEACTIVATE_NOTIFICATION) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showNativeAd(uiResource.nativeAd, uiResource.styleRes)
                    }
                }

                is AdState.AdSizeChanged -> {
                    if (uiResource.place == AdPlace.INLINE_DEACTIVATE_NOTIFICATION) {
                        // The size is applied before the container is shown.
                        binding.layoutBannerNative.setAdSize(uiResource.width, uiResource.height, uiResource.density)
                        binding.layoutBannerNative.show()
                    }
                }
                else -> Unit
            }
        }
        collectIn(adsManager.actionResources) { uiResource ->
            when (uiResource) {
                is ActionResource.Action -> {
                    when (uiResource.place) {
                        AdPlace.ACTION_BACK_TO_HOME -> {
                            // Reset is dispatched first, then the shared state is set to false.
                            sharedViewModel.dispatch(HomeAction.Reset)
                            sharedViewModel.state.value = false
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }
        // Reacts to Reset from any dispatcher, including the back-to-home action above.
        collectIn(sharedViewModel.actions) { action ->
            when (action) {
                is HomeAction.Reset -> {
                    binding.tvBackToHome.gone()
                    sharedViewModel.postEffect(HomeEffect.ShowPermissions)
                }
                else -> Unit
            }
        }
    }
}
