/*
 * Shows one wallpaper from the activity-scoped WallpaperShareViewModel full-size. It loads the
 * image as a bitmap, with the thumbnail as a separate thumbnail request, and keeps the decoded
 * bitmap in vm.bitmap. Back navigation does not happen directly. The back ad is shown first, and
 * vm.sendEvent runs only when adEvents reports a ShowEvent for that place. The apply follow-up
 * also runs from a ShowEvent for its place. A network-state flow, collected while resumed, reloads
 * the image when the device is online.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.detail

import android.graphics.Bitmap
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.FragmentWallpaperDetailBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixdavio.applyStatusBarInsets
import com.ixdavio.fragment.FragmentType
import com.ixdavio.fragment.collectFlow
import com.ixdavio.hide
import com.ixdavio.isOnline
import com.ixdavio.setSafeClickListener
import com.ixdavio.show
import antitheftalarm.donttouchmyphone.talbevik.R
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperAction
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperShareViewModel
import ads.AdEvent
import ads.AdViewEvent
import ads.place.AdPlace
import imageloader.ImageLoader
import viewbinding.viewBinding

class WallpaperDetailFragment : Hilt_WallpaperDetailFragment(R.layout.fragment_wallpaper_detail) {

    /**
     * Set true only once a bitmap has arrived, so later loadWallpaper calls, such as one per
     * network emission, skip reloading. It is reset on a failed load and when the back ad is
     * shown.
     */
    private var loading = false

    /**
     * Scoped to the activity, so currentWallpaper and bitmap are the same instance for every
     * fragment that uses activityViewModels in that activity.
     */
    val vm: WallpaperShareViewModel by activityViewModels()
    override val viewModel get() = vm
    val binding by viewBinding(FragmentWallpaperDetailBinding::bind)
    val screen: FragmentType = FragmentType.WallpaperDetail


    /**
     * Passed to collectFlow so the network-state collection only runs while the fragment is at
     * least RESUMED.
     */
    private val scopeObserve = Lifecycle.State.RESUMED

    override fun setupViews() {
        super.setupViews()
        applyStatusBarInsets(binding.toolbarWallpaperDetail)
        loadWallpaper()
    }

    private fun loadWallpaper() {
        if (loading) return
        // A bitmap of the wallpaper shown before must not be applied if this one fails to load.
        vm.bitmap = null
        // A blank thumbnail becomes 0. Any other value must parse as an Int, or toInt throws
        // NumberFormatException. For example, "42" becomes 42.
        val thumbnail = vm.currentWallpaper.thumbnail
        // Cleared in both listener callbacks, so the loading state ends whether the request
        // succeeds or fails.
        vm.setLoading(true)
        ImageLoader.with(requireContext())
            .asBitmap()
            .thumbnail(ImageLoader.with(requireContext()).asBitmap().load(if (thumbnail.isBlank()) 0 else thumbnail.toInt()))
            .load(vm.currentWallpaper.url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Bitmap> {
                // Returning false from either callback lets the target go on and handle the result
                // itself.
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
                ): Boolean {
                    loading = false
                    vm.setLoading(false)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    vm.bitmap = resource
                    vm.setLoading(false)
                    // From here on, loadWallpaper returns at once until the back ad's ShowEvent
                    // resets the flag.
                    loading = true
                    return false
                }
            })
            .into(binding.ivImage)
    }


    /**
     * The back ad is shown from onBackPressed. The anchored ad is drawn from bannerEvents and
     * released in onDestroyView.
     */
    override fun loadAds() {
        adsManager.loadAd(requireActivity(), AdPlace.ACTION_BACK_WALLPAPER_DETAIL)
        adsManager.loadAd(requireActivity(), AdPlace.ACTION_APPLY_WALLPAPER_DETAIL)
        adsManager.preloadAd(requireActivity(), AdPlace.ANCHORED_WALLPAPER_DETAIL)
    }

    override fun setupClickListeners() {
        super.setupClickListeners()

        binding.root.setSafeClickListener {
            // Nothing to do, just setup for the background
        }
        binding.btnBackWallpaperDetail.setSafeClickListener {
            onBackPressed()
        }

        binding.layoutApply.setSafeClickListener {
            vm.sendAction(action = WallpaperAction.SetWallpaperAction)
        }
    }

    /**
     * This does not navigate here. The follow-up runs in the adEvents ShowEvent branch for
     * ACTION_BACK_WALLPAPER_DETAIL.
     */
    override fun onBackPressed() {
        vm.setLoading(false)
        adsManager.showAd(requireActivity(), AdPlace.ACTION_BACK_WALLPAPER_DETAIL)
    }

    override fun onDestroyView() {
        // Releases the anchored ad that loadAds loaded, before the view and binding are
        // torn down.
        adsManager.resetAd(AdPlace.ANCHORED_WALLPAPER_DETAIL)
        super.onDestroyView()
    }


    override fun observeViewModel() {
        super.observeViewModel()

        // Only events for ANCHORED_WALLPAPER_DETAIL touch the banner layout. Loading sizes and
        // shows it, a loaded banner or native ad fills it, and a failure hides it.
        collectFlow(adsManager.bannerEvents) { uiResource ->
            when (uiResource) {
                is AdViewEvent.NativeLoaded -> {
                    if (uiResource.adPlace == AdPlace.ANCHORED_WALLPAPER_DETAIL) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showNativeAd(uiResource.nativeAd, uiResource.nativeAdPlace)
                    }
                }

                is AdViewEvent.BannerLoaded -> {
                    if (uiResource.adPlace == AdPlace.ANCHORED_WALLPAPER_DETAIL) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showBannerAd(uiResource.adView)
                    }
                }

                is AdViewEvent.AdLoadFailed -> {
                    if (uiResource.adPlace == AdPlace.ANCHORED_WALLPAPER_DETAIL) {
                        binding.layoutBannerNative.hide()
                    }
                }


                is AdViewEvent.AdLoading -> {
                    if (uiResource.adPlace == AdPlace.ANCHORED_WALLPAPER_DETAIL) {
                        binding.layoutBannerNative.setAdSize(uiResource.adFormat, uiResource.bannerSize, uiResource.nativeTemplateSize)
                            .apply {
                                binding.layoutBannerNative.show()
                            }

                    }
                }


            }

        }


        collectFlow(adsManager.adEvents) {
            when (it) {
                is AdEvent.ShowEvent -> {
                    when (it.place) {
                        // Resetting the flag lets a later loadWallpaper call fetch again.
                        // sendEvent carries out the back navigation that onBackPressed deferred.
                        AdPlace.ACTION_BACK_WALLPAPER_DETAIL -> {
                            loading = false
                            vm.sendEvent()
                        }

                        // The apply follow-up calls sendEvent first, then publishErrorCode.
                        AdPlace.ACTION_APPLY_WALLPAPER_DETAIL -> {
                            vm.sendEvent()
                            vm.publishErrorCode()
                        }

                        else -> {}
                    }
                }

                else -> {

                }
            }

        }

        // Collected only while RESUMED, and the emitted value is ignored. Each emission re-sends
        // CheckNetworkAction and reloads only when online; offline it just clears the loading state.
        collectFlow(networkConnectionManager.connectionState(), scopeObserve) {
            vm.sendAction(action = WallpaperAction.CheckNetworkAction)
            // The emitted state is not used; isOnline is queried fresh on each emission.
            if (requireActivity().isOnline()) {
                loadWallpaper()
            } else {
                vm.setLoading(false)
            }
        }


    }

}
