/*
 * Runs the onboarding pager. The user steps through pages with Next or leaves early with Skip, and
 * either exit first asks the ads manager to show an ad for that action. Leaving happens only when
 * a ShowEvent for the skip or next place arrives on adsManager.adEvents; that event opens the
 * remove-ads screen or Home and finishes. An anchored banner is driven by the shared bannerEvents
 * flow, and the adFailed flag it sets decides whether the last page may hide it. Back returns to
 * the language screen only when the language has changed.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.introduction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import antitheftalarm.donttouchmyphone.talbevik.R
import app.ui.binding.IntroductionActivityBinding
import com.ixdavio.customviews.ads.BannerNativeContainerLayout
import com.ixdavio.getDeviceLanguage
import com.ixdavio.getSoftButtonsBarSizePort
import com.ixdavio.invisible
import com.ixdavio.isOnline
import com.ixdavio.isRTLMode
import com.ixdavio.logEvent
import com.ixdavio.setGoneIf
import com.ixdavio.setSafeClickListener
import com.ixdavio.setStatusBarTransparent
import com.ixdavio.show
import ads.AdEvent
import ads.AdViewEvent
import ads.place.AdCallback
import ads.place.AdPlace
import dagger.hilt.android.AndroidEntryPoint
import talbevik.antitheftalarm.donttouchmyphone.App
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivity
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsActivity
import talbevik.antitheftalarm.donttouchmyphone.service.AlarmState
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import com.ixdavio.getCountryCode

@AndroidEntryPoint
class IntroductionActivity : Hilt_IntroductionActivity(R.layout.activity_introduction) {

    companion object {
        fun createIntent(
            context: Context,
            shortcutTargetScreenKey: String? = null,
            shortcutFlag: Boolean = false
        ): Intent {
            return Intent(context, IntroductionActivity::class.java).apply {
                // The key itself is the extra's name and the flag its value, put as the string that
                // the screen reads back; with a null key the intent carries no extras.
                shortcutTargetScreenKey?.let { putExtra(it, shortcutFlag.toString()) }
            }
        }
    }

    init {
        // Runs at construction, before onCreate, so vector drawables used as resources are already
        // enabled when the layout inflates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * NONE skips locking; it is first read in onCreate on the main thread, and every later access
     * also happens on that thread.
     */
    private val binding: IntroductionActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        IntroductionActivityBinding.inflate(layoutInflater)
    }

    /**
     * Null when the launching intent has no extras, and an empty string when extras exist without
     * this key. If the intent came from createIntent(context, "KEY_SHORTCUT_TARGET_SCREEN", true),
     * the value is "true".
     */
    private val shortcutTargetScreen: String? by lazy {
        intent.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN", "")
    }
    /**
     * Written by the banner collector in loadBanner and read in onPageSelected. While true, page
     * changes leave the failed banner invisible.
     */
    private var adFailed: Boolean = false
    /**
     * Read once from remote config and reused by setupViews and handleBackPressed, so both use the
     * same answer for this activity's lifetime.
     */
    private val languageScreenEnabled: Boolean by lazy { remoteConfigRepository.appConfig.enableLanguageScreen }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the binding's root as the content view, so the views touched through binding are
        // the ones on screen.
        setContentView(binding.root)
        // Set on every creation of this screen, including recreations.
        appPreferences.isShowIntro = true
    }

    override fun initData() {
        binding.btnSkip.setSafeClickListener {
            // The flag is cleared after the first logging, so "pass_intro_first" is logged once
            // while App.setupDone stays false, whichever exit button is used.
            if (App.setupDone) {
                App.setupDone = false
                analyticsManager.logEvent("pass_intro_first")
            }
            // Navigation happens only when adsManager.adEvents later ends the show for this place,
            // handled in observeFlows.
            adsManager.showAd(this, AdPlace.ACTION_SKIP_IN_INTRODUCTION)
        }
        binding.btnNext.setSafeClickListener {
            // Index 2 is treated as the last page, matching the Start label set in onPageSelected.
            // There Next behaves like Skip but with its own ad place; on earlier pages it only
            // smooth-scrolls forward one page.
            if (binding.viewPager.currentItem == 2) {
                if (App.setupDone) {
                    App.setupDone = false
                    analyticsManager.logEvent("pass_intro_first")
                }
                adsManager.showAd(this, AdPlace.ACTION_NEXT_IN_INTRODUCTION)
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        }
        binding.btnBack.setSafeClickListener {
            handleBackPressed()
        }
    }

    override fun observeFlows() {
        super.observeFlows()
        loadBanner(binding.layoutBannerNative, AdPlace.ANCHORED_INTRODUCTION)
        lifecycleScope.launch {
            // CREATED keeps the collector running while the activity is stopped, so a ShowEvent
            // that ends while another screen is on top still triggers navigation. Collection stops
            // only at destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adsManager.adEvents.collect { actionLoading ->
                    when (actionLoading) {
                        is AdEvent.ShowEvent -> {
                            when (actionLoading.place) {
                                // Both exit places lead to the same navigation; ShowEvents for
                                // other places are ignored here.
                                AdPlace.ACTION_SKIP_IN_INTRODUCTION -> navigateNext()
                                AdPlace.ACTION_NEXT_IN_INTRODUCTION -> navigateNext()
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                MyService.serviceState.collect {
                    // Any Starting state skips the rest of onboarding and replaces the whole task
                    // with Home.
                    if (it is AlarmState.Starting) {
                        startActivity(HomeActivity.createIntent(this@IntroductionActivity).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        })
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Called before super.onDestroy so the anchored placement is reset while the activity
        // still exists.
        adsManager.resetAd(AdPlace.ANCHORED_INTRODUCTION)
        super.onDestroy()
    }

    override fun setupViews() {
        setStatusBarTransparent(remoteConfigRepository.appConfig.hideNavigationBarLanguageAndIntro)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.root.setPadding(
            0,
            0,
            0,
            if (remoteConfigRepository.appConfig.hideNavigationBarLanguageAndIntro || !isOnline()) {
                0
            } else getSoftButtonsBarSizePort()
        )
        binding.btnNext.setBackgroundResource(R.drawable.bg_button_next_intro)
        // ẩn/hiện nút skip
        val alwaysSkip = remoteConfigRepository.appConfig.showSkipButtonInIntro
        binding.btnSkip.isVisible = alwaysSkip
        val dotsLayoutParams = binding.dotsIndicator.layoutParams as RelativeLayout.LayoutParams
        // With skip shown the dots centre in the parent, otherwise they
        // centre only vertically.
        dotsLayoutParams.addRule(
            if (alwaysSkip) RelativeLayout.CENTER_IN_PARENT else RelativeLayout.CENTER_VERTICAL,
            RelativeLayout.TRUE
        )
        dotsLayoutParams.marginStart =
            resources.getDimensionPixelSize(
                R.dimen._12sdp
            )
        binding.dotsIndicator.layoutParams = dotsLayoutParams

        val introductionAdapter =
            IntroductionPagerAdapter(supportFragmentManager, lifecycle)
        if (this.isRTLMode()) {
            // Flips the back arrow so it points the right way in right-to-left layouts.
            binding.btnBack.rotation = 180f
        }
        // Gone unless the language screen is enabled and the device language differs from the
        // stored system language. This is the same condition handleBackPressed checks before
        // reopening that screen.
        binding.btnBack.setGoneIf(
            (!languageScreenEnabled || getDeviceLanguage() == appPreferences.systemLanguageCode)
        )
        binding.viewPager.apply {
            adapter = introductionAdapter
            // Keeps up to three pages on each side alive, so swiping does not recreate the page
            // fragments.
            offscreenPageLimit = 3
            registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (position == 2) {
                        binding.btnNext.text = getString(R.string.all_start)
                    } else {
                        binding.btnNext.text = getString(R.string.all_next)
                    }
                    // banner chỉ bị ẩn ở trang cuối khi chưa tải lỗi
                    if ((binding.layoutBannerNative.isVisible || binding.layoutBannerNative.isInvisible) && !adFailed) {
                        binding.layoutBannerNative.isInvisible = position == 2
                    }
                    binding.btnNext.setBackgroundResource(
                        if (position == 2) R.drawable.bg_all_text_view_oval else R.drawable.bg_button_next_intro
                    )
                }
            })
        }
        // Attached after the adapter is set, so the indicator can read the pages from the pager.
        binding.dotsIndicator.setViewPager(binding.viewPager)
    }

    override fun handleBackPressed() {
        // The base behaviour always runs first; the language check below only adds a jump on top
        // of it.
        super.handleBackPressed()
        // Quay lại màn hình đổi ngôn ngữ khi ngôn ngữ đã thay đổi
        if (getDeviceLanguage() != appPreferences.systemLanguageCode && languageScreenEnabled
        ) {
            val intent = ChangeLanguageActivity.createIntent(
                this,
                "KEY_BACK_FROM_INTRODUCTION",
                true
            )
            // Clearing the task means pressing back on the language screen cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    private fun navigateNext() {
        // The remove-ads screen is opened only when remote config enables it, the variant check
        // fails, no subscription exists and it has been shown fewer than 2 times.
        // The last check counts each time it is reached, so each showing.
        if (remoteConfigRepository.iapConfig.isShowUpgradePremium
            && !remoteConfigRepository.iapConfig.upgradePremiumDisableByCountry.contains(getCountryCode(this))
            && !appPreferences.isUserPaidToRemoveAds
            && appPreferences.timeToShowRemoveAds++ < 2
        ) startActivity(
            RemoveAdsActivity.createIntent(
                this,
                "key_open_from_intro",
                true,
            )
        )
        else {
            // Forwards the target value this screen received under the same key, which may be null
            // or empty, so Home can open the screen a shortcut asked for.
            val intent = HomeActivity.createIntent(
                this,
                "KEY_SHORTCUT_TARGET_SCREEN",
                shortcutTargetScreen
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        // Runs on both branches. On the remove-ads branch the task is not cleared, so this finish
        // is what removes the introduction from the back stack.
        finish()
    }

    override fun onNetworkRestored() {
        // Reloads the banner and both exit ad places once the network returns, so that showAd on
        // Skip or Next has ads loaded for those places.
        adsManager.preloadAd(this, AdPlace.ANCHORED_INTRODUCTION)
        adsManager.loadAd(
            this,
            AdPlace.ACTION_NEXT_IN_INTRODUCTION
        )
        adsManager.loadAd(
            this, AdPlace.ACTION_SKIP_IN_INTRODUCTION
        )
        // The Home banner is preloaded only when isNativeOrBannerLoaded returns true for
        // ANCHORED_HOME.
        if (adsManager.isNativeOrBannerLoaded(AdPlace.ANCHORED_HOME)) {
            adsManager.preloadAd(this, AdPlace.ANCHORED_HOME)
        }
    }

    override fun loadBanner(
        layoutBannerNative: BannerNativeContainerLayout,
        adPlaceName: AdPlace,
        adsMediationPlaceName: View?,
        adCallback: AdCallback?
    ) {
        // Each call starts its own collector that lives until destroy; observeFlows calls this
        // once, for ANCHORED_INTRODUCTION.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adsManager.bannerEvents.collect {
                    // Every state is filtered by adPlaceName because bannerEvents is shared by
                    // all placements.
                    when (it) {
                        is AdViewEvent.AdLoading -> {
                            if (it.adPlace == adPlaceName) {
                                // Sizes and shows the container while the ad is still loading, so
                                // the layout already has room before content arrives.
                                layoutBannerNative.setAdSize(it.adFormat, it.bannerSize, it.nativeTemplateSize, adCallback)
                                layoutBannerNative.show()
                                adFailed = false
                            }
                        }
                        is AdViewEvent.AdLoadFailed -> {
                            if (it.adPlace == adPlaceName) {
                                // Invisible rather than gone keeps the banner's space in the
                                // layout. With adFailed set, onPageSelected leaves it invisible on
                                // every page.
                                layoutBannerNative.invisible()
                                adFailed = true
                            }
                        }
                        is AdViewEvent.BannerLoaded -> {
                            if (it.adPlace == adPlaceName) {
                                layoutBannerNative.show()
                                layoutBannerNative.showBannerAd(it.adView)
                                adFailed = false
                            }
                        }
                        is AdViewEvent.NativeLoaded -> {
                            if (it.adPlace == adPlaceName) {
                                layoutBannerNative.show()
                                layoutBannerNative.showNativeAd(it.nativeAd, it.nativeAdPlace)
                                adFailed = false
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
