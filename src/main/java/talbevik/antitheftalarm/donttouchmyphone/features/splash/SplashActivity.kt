/*
 * Drives the splash through SplashViewModel, whose state outlives a recreated activity. onCreate
 * starts collecting the view model's events, then either asks for the config or, if it is already
 * fetched, goes to ads at once. initializeAds waits for the SDK's first init event or a timeout.
 * Then showSplashAd either moves on directly or loads an interstitial and moves on from its
 * callbacks. Every path ends in navigate, which acts once.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.splash

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ads.AdsManager
import ads.place.AdFormat
import app.ui.binding.SplashBinding
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ixdavio.AnalyticsLogger
import com.ixdavio.AppPreferences
import com.ixdavio.admob.AppOpenAdManager
import com.ixdavio.logEvent
import config.RemoteConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import network.NetworkConnectionManager
import talbevik.antitheftalarm.donttouchmyphone.App
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivity
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.features.introduction.IntroductionActivity
import wallpaper.sync.WallpaperRepository

/**
 * The launcher screen: it counts the launch, fetches the remote config, asks for consent and
 * starts the ads, shows the splash ad where the config asks for one, then hands on: a first
 * launch goes through the language screen and the introduction, a later one straight Home.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var wallpaperRepository: WallpaperRepository

    @Inject
    lateinit var networkConnectionManager: NetworkConnectionManager

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashBinding.inflate(layoutInflater).root)
        lifecycleScope.launch {
            // Each RemoteConfigFetched starts ads setup; the collector lives as long as the
            // activity's lifecycle scope.
            viewModel.events.collect { if (it is SplashEvent.RemoteConfigFetched) initializeAds() }
        }
        // With the config already fetched, no fetch is requested and no event would come, so ads
        // start directly.
        if (!viewModel.remoteFetched) viewModel.fetchRemoteConfig() else initializeAds()
    }

    /** Consent, then the ads SDK; the splash waits for it no longer than the config's timeout. */
    private fun initializeAds() {
        lifecycleScope.launch {
            // loadAdsTimeout counts seconds and withTimeoutOrNull takes milliseconds, so 5 becomes
            // 5000 ms. Whether the event arrives or time runs out, showSplashAd follows.
            withTimeoutOrNull(remoteConfigRepository.splashScreenConfig.loadAdsTimeout * 1000) {
                adsManager.initEvents.first()
            }
            showSplashAd()
        }
        // lifecycleScope starts on the immediate main dispatcher, so the waiter is already
        // suspended on first() before the SDK is told to initialize.
        adsManager.initialize(this)
    }

    /**
     * The config's admob_ad_type names the splash ad's format; its unit is the placement of that
     * format. Paid users, other formats and a failed load or show go straight on.
     */
    private fun showSplashAd() {
        val format = remoteConfigRepository.splashScreenConfig.admobAdType
        val adId = remoteConfigRepository.placements
            .firstOrNull { it.isEnable != false && AdFormat.create(it.adType.orEmpty()) == format }?.adId
        // Only an interstitial format with a unit, for a user who has not paid, loads an ad; every
        // other case navigates at once.
        if (format != AdFormat.Interstitial || adId == null || appPreferences.isUserPaidToRemoveAds) return navigate()
        viewModel.onAdRequested()
        InterstitialAd.load(this, adId, adsManager.buildAdRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                viewModel.onAdShowing()
                // The app-wide flag stays true while the interstitial is on screen; both display
                // callbacks clear it.
                App.isShowingAd = true
                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        App.isShowingAd = false
                        navigate()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        App.isShowingAd = false
                        viewModel.onAdFailed()
                        navigate()
                    }
                }
                interstitialAd.show(this@SplashActivity)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                viewModel.onAdFailed()
                navigate()
            }
        })
    }

    private fun navigate() {
        // The timeout path, the ad callbacks and repeated config events can all reach here. The
        // flag lives in the view model, so only the first call starts a screen.
        if (viewModel.navigating) return
        viewModel.navigating = true
        viewModel.splashDone = true
        // The flag is stored in preferences, so pass_splash_first is logged once until they are
        // cleared, not once per launch.
        if (!appPreferences.eventPassSplashFirst) {
            appPreferences.eventPassSplashFirst = true
            analyticsManager.logEvent("pass_splash_first")
        }
        val appConfig = remoteConfigRepository.appConfig
        talbevik.antitheftalarm.donttouchmyphone.features.uninstall.UninstallShortcut.update(this, appConfig)
        val firstRun = viewModel.isFirstLaunch || appConfig.alwaysShowIntroAndLanguageScreen
        startActivity(
            when {
                // The language screen comes before the introduction; with both disabled, even a
                // first run goes Home.
                firstRun && appConfig.enableLanguageScreen -> ChangeLanguageActivity.launcher.createIntent(this)
                firstRun && appConfig.enableIntroductionScreen -> IntroductionActivity.createIntent(this)
                else -> HomeActivity.createIntent(this)
            }
        )
        finish()
    }
}
