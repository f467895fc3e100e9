/*
 * Wraps the Google Mobile Ads and User Messaging Platform SDKs behind the AdsManager interface. It
 * gathers consent, starts the ads SDK, then loads and shows banner, native, interstitial, rewarded
 * and rewarded-interstitial ads for named places whose settings come from RemoteConfigRepository.
 * Per-place state lives in AdHolder objects cached in three maps. Each outcome is reported by
 * emitting onto shared flows from a main-thread scope, not by return values. initialize comes
 * first, and its consent result leads to initMobileAds, which signals initEvents. Before a load or
 * show, isAdBlocked checks paid removal, blocked country, a show-count cooldown kept in
 * AppPreferences, and the place's enable flag.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.ixdavio.AppPreferences
import com.ixdavio.currentTimeSeconds
import com.ixdavio.getAdWidth
import com.ixdavio.getCountryCode
import com.ixdavio.showAdLoading
import ads.place.AdConfig
import ads.place.AdFormat
import ads.place.NativeTemplateSize
import ads.place.AdPlace
import ads.place.BannerAdPlace
import ads.place.BannerSize
import ads.place.NativeAdPlace
import ads.place.RequestConsentConfig
import ads.AdEvent
import ads.AdViewEvent
import ads.AdsManager
import ads.ConsentEvent
import config.RemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AdHolder
import model.AppOpenAdHolder
import model.BannerAdHolder
import model.InterstitialAdHolder
import model.NativeAdHolder
import model.RemoteConfigFlags
import model.RewardedAdHolder
import model.RewardedInterstitialAdHolder
import network.NetworkUtils.isNetworkAvailable

/**
 * The injected context is used for SDK setup, network checks, country lookup and consent
 * information. Ad views and full-screen ads are instead given the Activity passed to each call.
 */
class AdMobManager @Inject constructor(private val context: Context,
                                       private val remoteConfigRepository: RemoteConfigRepository,
                                       private val appPref: AppPreferences) :
    AdsManager {
    /**
     * Re-entry guard for initialize. It is set when a consent request starts and cleared by
     * handleConsentResult or initMobileAds, so a second initialize during a request returns at
     * once.
     */
    private var loading: Boolean = false
    /**
     * At most one timer is kept, because startCountdown cancels the previous one before starting
     * another.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Emissions run on the main dispatcher. SupervisorJob keeps one failing child coroutine from
     * cancelling the rest of the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Cooldown state
    private val _cooldownState = MutableStateFlow(false)
    /**
     * True while the cooldown set by recordAdShown is running. startCountdown sets it, and the
     * timer's onFinish clears it.
     */
    override val cooldownState: StateFlow<Boolean> = _cooldownState.asStateFlow()

    // Events flow
    private val _bannerEvents = MutableSharedFlow<AdViewEvent>()
    /**
     * None of these shared flows has replay. An event emitted while nothing collects is lost, so
     * collectors must subscribe before they trigger a load or show. This flow carries banner and
     * native results.
     */
    override val bannerEvents: SharedFlow<AdViewEvent> = _bannerEvents.asSharedFlow()

    private val _adEvents = MutableSharedFlow<AdEvent>()
    /**
     * Carries full-screen results. ShowEvent with isSucceed false is sent for every way a show can
     * end without success: blocked, skipped, offline, failed load or failed display.
     */
    override val adEvents: SharedFlow<AdEvent> = _adEvents.asSharedFlow()

    private val _mobInitEvents = MutableSharedFlow<Unit>()
    /**
     * Emits once for each completed MobileAds.initialize callback, after the adapter statuses are
     * logged.
     */
    override val initEvents: SharedFlow<Unit> = _mobInitEvents.asSharedFlow()

    private val _consentEvents = MutableSharedFlow<ConsentEvent>()
    /**
     * Carries Loading when initialize starts and FormShowing before a form appears. FormDismissed
     * is sent only when a form shown with isFormRequested true is closed.
     */
    override val consentEvents: SharedFlow<ConsentEvent> = _consentEvents.asSharedFlow()

    /**
     * Holders from the single-argument getAdHolder, keyed by place name, so each banner or native
     * place keeps its own view or ad.
     */
    private val holdersSupportsMultiplePlaces: MutableMap<AdPlace, AdHolder> = mutableMapOf()
    /**
     * Full-screen holders are keyed by ad unit id. Places that share one unit id therefore share
     * one holder, its loaded ad and its flags.
     */
    private val adHolders: MutableMap<String, AdHolder> = mutableMapOf()
    /**
     * Keyed by place name. isAnyAppOpenAdShowing and resetAppOpenAdsShowing scan only this map.
     */
    private val appOpenAdHolders: MutableMap<AdPlace, AppOpenAdHolder> = mutableMapOf()

    /**
     * Fetched on first use and reused, so every consent read sees the state left by the last
     * requestConsentInfoUpdate.
     */
    private val consentInformation: ConsentInformation by lazy {
        UserMessagingPlatform.getConsentInformation(context)
    }

    // Show an interstitial ad
    private fun showInterstitial(activity: Activity, adHolder: InterstitialAdHolder) {
        // A loaded ad is shown unless the interval rule says to skip it. A skipped show still
        // emits a failed ShowEvent so the caller can move on.
        val ad = adHolder.interstitialAd
        if (ad != null) {
            if (shouldSkipAd(adHolder.adPlace)) {
                emitShowEvent(adHolder.adPlace.placeName)
            } else {
                // Set before show so that isAnyAdShowing makes showAd refuse a second request
                // while this ad is on screen.
                adHolder.isShowing = true
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        adHolder.isShowing = false
                        // The ad is dropped in both outcomes, so the next show of this unit id
                        // goes through showOrLoadAd and a new load.
                        adHolder.interstitialAd = null
                        // For interstitials, only a dismissal counts as a successful show.
                        emitShowEvent(adHolder.adPlace.placeName, true)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        adHolder.isShowing = false
                        adHolder.interstitialAd = null
                        emitShowEvent(adHolder.adPlace.placeName)
                    }
                }
                ad.show(activity)
            }
        } else {
            // No ad in hand. showOrLoadAd chooses between a loading screen, a load that shows on
            // arrival, or an immediate failed ShowEvent.
            showOrLoadAd(activity, adHolder)
        }
    }

    // Show a rewarded interstitial ad
    private fun showRewardedInterstitial(activity: Activity, adHolder: RewardedInterstitialAdHolder) {
        val ad = adHolder.rewardedInterstitialAd
        if (ad != null) {
            // Cleared before every show so a reward from an earlier show cannot carry over. The
            // earn callback sets it again.
            adHolder.isRewarded = false
            adHolder.isShowing = true
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    adHolder.isShowing = false
                    adHolder.rewardedInterstitialAd = null
                    // Success here means the earn callback set isRewarded before the dismissal,
                    // not merely that the ad was displayed.
                    emitShowEvent(adHolder.adPlace.placeName, adHolder.isRewarded)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    adHolder.isShowing = false
                    adHolder.rewardedInterstitialAd = null
                    // A display failure always reports false, whatever isRewarded holds.
                    emitShowEvent(adHolder.adPlace.placeName)
                }
            }
            ad.show(activity) { rewardedItem ->
                // Handle the reward.
                onRewardInterstitialEarned(adHolder, rewardedItem)
            }
        } else {
            showOrLoadAd(activity, adHolder)
        }
    }

    /**
     * Invoked from the SDK's earn callback. It sets the flag that the dismiss callback reports and
     * keeps the amount on the holder.
     */
    private fun onRewardInterstitialEarned(
        adHolder: RewardedInterstitialAdHolder,
        rewardedItem: RewardItem,
    ) {
        adHolder.isRewarded = true
        adHolder.reward = rewardedItem.amount
    }

    // Show a rewarded ad
    private fun showRewarded(activity: Activity, adHolder: RewardedAdHolder) {
        // Same flow as showRewardedInterstitial: reset the reward flag, mark the ad as showing,
        // drop the ad on dismiss or failure, and fall back to showOrLoadAd when nothing is loaded.
        // Unlike showInterstitial, no interval skip check applies here.
        adHolder.rewardedAd?.let { ad ->
            adHolder.isRewarded = false
            adHolder.isShowing = true
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    adHolder.isShowing = false
                    adHolder.rewardedAd = null
                    emitShowEvent(adHolder.adPlace.placeName, adHolder.isRewarded)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    adHolder.isShowing = false
                    adHolder.rewardedAd = null
                    emitShowEvent(adHolder.adPlace.placeName)
                }
            }
            ad.show(activity) { rewardedItem ->
                onRewardedEarned(adHolder, rewardedItem)
            }
        } ?: kotlin.run {
            showOrLoadAd(activity, adHolder)
        }
    }

    private fun onRewardedEarned(adHolder: RewardedAdHolder, rewardedItem: RewardItem) {
        adHolder.isRewarded = true
        adHolder.reward = rewardedItem.amount
    }

    /**
     * Runs once the consent form has loaded. With isFormRequested true, the form shows when status
     * is REQUIRED or OBTAINED, and closing it only emits FormDismissed. With it false, the form
     * shows only when REQUIRED and closing it leads to initMobileAds; any other status starts the
     * SDK at once. With isFormRequested true and any other status, nothing follows.
     */
    private fun handleConsentResult(
        isFormRequested: Boolean,
        activity: Activity,
        consentForm: ConsentForm,
    ) {
        // Cleared first so initialize can run again, whichever branch follows.
        loading = false
        if (isFormRequested) {
            // Consent status 2 is required, 3 is obtained
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED || consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {

                scope.launch {
                    _consentEvents.emit(ConsentEvent.FormShowing)
                }

                // This path never calls initMobileAds; closing the form only emits FormDismissed.
                consentForm.show(activity) {
                    onRequestedFormDismissed()
                }

            }
        } else {
            // Show the form only if the consent is required
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {

                scope.launch {
                    _consentEvents.emit(ConsentEvent.FormShowing)
                }

                // SDK initialization waits until the user closes the form.
                consentForm.show(activity) {
                    onConsentFormDismissed()
                }
            } else {
                // If the form is not required, initialize the ads

                initMobileAds()

            }
        }
    }

    private fun onRequestedFormDismissed() {
        scope.launch {
            _consentEvents.emit(ConsentEvent.FormDismissed)
        }
    }

    private fun onConsentFormDismissed() {
        initMobileAds()
    }

    /**
     * A form that fails to load does not hold ads back, because the SDK is initialized anyway.
     */
    private fun onConsentFormError() {
        initMobileAds()
    }

    /**
     * Returns the place-name holder for banner, native and app-open places. A cached holder is
     * reused only when its ad type matches. Otherwise a new one replaces it, and adPlace is
     * refreshed in both cases so later reads see current remote settings. For example, if place X
     * was Banner and remote config now says Native, a NativeAdHolder replaces the BannerAdHolder.
     * Any other format gets a RewardedAdHolder.
     */
    private fun getAdHolder(adPlace: AdConfig): AdHolder {
        val key: AdPlace = adPlace.placeName

        val cachedAdHolder = holdersSupportsMultiplePlaces[key]
        val actualAdHolder =
            if (cachedAdHolder == null || !(cachedAdHolder.adPlace.adType == adPlace.adType)) {

                val instance: AdHolder = when (adPlace.adType) {
                    AdFormat.Banner -> BannerAdHolder(adPlace)
                    AdFormat.Native -> NativeAdHolder(adPlace)
                    AdFormat.AppOpen -> AppOpenAdHolder(adPlace)
                    else -> RewardedAdHolder(adPlace)
                }

                holdersSupportsMultiplePlaces[key] = instance

                instance

            } else {
                cachedAdHolder
            }
        actualAdHolder.adPlace = adPlace

        return actualAdHolder
    }

    /**
     * Full-screen variant keyed by unit id. The holder is created on first use and is not replaced
     * here, even if the type differs. adPlace is overwritten only when isSpecifiedAd is true, so a
     * load for another place sharing the unit id leaves the holder naming its current place.
     */
    private fun getAdHolder(adPlace: AdConfig, isSpecifiedAd: Boolean): AdHolder {

        val key: String = adPlace.adId

        val cachedAdHolder = adHolders[key]
        val actualAdHolder = if (cachedAdHolder == null) {

            when (adPlace.adType) {
                AdFormat.Interstitial -> InterstitialAdHolder(adPlace)
                AdFormat.RewardedInterstitial -> RewardedInterstitialAdHolder(adPlace)
                AdFormat.Rewarded -> RewardedAdHolder(adPlace)
                else -> RewardedAdHolder(adPlace)
            }.also {
                adHolders[key] = it
            }


        } else {
            cachedAdHolder
        }

        if (isSpecifiedAd) {
            actualAdHolder.adPlace = adPlace
        }

        return actualAdHolder
    }


    /**
     * Called when a show finds no loaded ad. During a load, showWhenLoaded chooses between a
     * loading screen, where the load callback later shows the ad, and an immediate failure. When
     * idle with showWhenLoaded set, a non-preload load starts unless the device is offline.
     * Otherwise the show fails at once.
     */
    private fun showOrLoadAd(
        activity: Activity,
        adHolder: AdHolder,
    ) {
        val adPlace = adHolder.adPlace.placeName

        when {
            adHolder.isLoading -> {
                if (adHolder.showWhenLoaded) {
                    showAdLoading(activity)
                } else {
                    emitShowEvent(adPlace)
                }
            }

            adHolder.showWhenLoaded -> {
                // Offline: report failure and reset the holder rather than start a load.
                if (!isNetworkAvailable(context)) {
                    emitShowEvent(adPlace)
                    adHolder.reset()
                    return
                }
                // isPreload false keeps showWhenLoaded set, so the load callback shows the ad.
                // loadAd re-reads the place from remote config and repeats the blocked and network
                // checks.
                loadAd(activity, adPlace, isPreload = false)

            }

            else -> {
                emitShowEvent(adPlace)
            }
        }
    }

    /**
     * Reads only the place-name map. The holder must also match the type remote config now gives,
     * so a holder of the other type counts as not loaded.
     */
    override fun isNativeOrBannerLoaded(adPlaceName: AdPlace): Boolean {
        val adPlace = remoteConfigRepository.getAdPlace(adPlaceName)
        val holder = holdersSupportsMultiplePlaces[adPlaceName] ?: return false
        return when (adPlace.adType) {
            AdFormat.Banner -> holder is BannerAdHolder && holder.adView != null
            AdFormat.Native -> holder is NativeAdHolder && holder.nativeAd != null
            else -> false
        }
    }

    /**
     * Looks up by unit id, the same key the two-argument getAdHolder uses.
     */
    private fun isInterstitialOrRewardLoaded(adPlace: AdConfig): Boolean {
        val holder = adHolders[adPlace.adId] ?: return false
        return when (adPlace.adType) {
            AdFormat.Interstitial -> holder is InterstitialAdHolder && holder.interstitialAd != null
            AdFormat.RewardedInterstitial -> holder is RewardedInterstitialAdHolder && holder.rewardedInterstitialAd != null
            AdFormat.Rewarded -> holder is RewardedAdHolder && holder.rewardedAd != null
            else -> false
        }
    }

    /**
     * Reuses a cached banner when it can, otherwise creates an AdView and loads it. Results go to
     * bannerEvents: AdLoadFailed when blocked or on load failure, AdLoading before a network load,
     * and BannerLoaded on success or reuse.
     */
    private fun loadBanner(
        activity: Activity,
        adHolder: BannerAdHolder,
    ) {
        val adPlace = adHolder.adPlace.placeName
        if (isAdBlocked(adPlace)) {
            emitBannerFailed(adPlace)
            adHolder.reset()
            return
        }

        // A paused holder does nothing, not even a failure event.
        if (adHolder.isPaused) return

        val bannerAdPlace = adHolder.adPlace as BannerAdPlace

        var bannerView: View? = adHolder.adView

        // A view made for a screen that has since been destroyed is released, and a new one is
        // loaded for this screen.
        if ((bannerView?.context as? Activity)?.isDestroyed == true) {
            (bannerView as AdView).destroy()
            adHolder.adView = null
            bannerView = null
        }

        // A cached view with no parent is free to attach, so it is handed out again without a new
        // request. A view still attached elsewhere falls through, and a fresh one is loaded.
        if (bannerView != null && bannerView.parent == null) {
            emitBannerEvent(bannerView as AdView, bannerAdPlace)
            return
        }

        if (activity.isDestroyed) {
            adHolder.reset()
            return
        }
        // AdLoading is sent before the network and in-flight checks, so the UI gets it even when
        // no request follows.
        emitAdLoading(adPlace, AdFormat.Banner, bannerAdPlace.bannerSize, NativeTemplateSize.Medium)
        if (!isNetworkAvailable(context)) {
            return
        }

        // A repeat call during a load stops after AdLoading and starts no second request.
        if (adHolder.isLoading) {
            return
        }

        adHolder.isLoading = true

        // Adaptive and Standard sizes are computed from the activity's ad width. Medium and Large
        // are fixed SDK sizes.
        val adSize = when (bannerAdPlace.bannerSize) {
            BannerSize.Adaptive -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, getAdWidth(activity))
            BannerSize.Standard -> AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, getAdWidth(activity))
            BannerSize.Medium -> AdSize.MEDIUM_RECTANGLE
            BannerSize.Large -> AdSize.LARGE_BANNER
        }

        val adView = AdView(activity)
        adView.adUnitId = adHolder.adPlace.adId
        adView.setAdSize(adSize)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adHolder.isLoading = false
                // bannerView is the captured local, which holds this adView by the time the
                // callback runs because it is assigned below before loadAd. The holder therefore
                // caches the loaded view.
                adHolder.adView = bannerView
                emitBannerEvent(adView, bannerAdPlace)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure no view is cached, so the next call starts a new request.
                adHolder.isLoading = false
                emitBannerFailed(adPlace)
            }
        }
        bannerView = adView

        // Create a loadAd request.
        val adRequest = buildAdRequest(bannerAdPlace.isCollapsible)

        // Start loading the ad.
        adView.loadAd(adRequest)
    }

    /**
     * If an ad is already loaded, this emits ShowRequested instead of loading. On arrival, the
     * callback shows the ad only if showWhenLoaded is still true; otherwise the ad waits for
     * showAd.
     */
    private fun loadInterstitial(activity: Activity, adHolder: InterstitialAdHolder) {
        if (adHolder.interstitialAd != null) {
            emitShowRequest(adHolder.adPlace.placeName)
            return
        }

        // While a load is in flight, a waiting show gets a loading screen, and the pending
        // callback shows the ad.
        if (adHolder.isLoading) {
            if (adHolder.showWhenLoaded)
                showAdLoading(activity)

            return
        }

        adHolder.isLoading = true

        InterstitialAd.load(
            activity,
            adHolder.adPlace.adId,
            buildAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    adHolder.isLoading = false
                    adHolder.interstitialAd = interstitialAd
                    // Success is reported with code 0.
                    emitLoadEvent(adHolder.adPlace.placeName, true, 0)
                    if (adHolder.showWhenLoaded) {
                        showInterstitial(activity, adHolder)
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adHolder.isLoading = false
                    emitLoadEvent(adHolder.adPlace.placeName, false, loadAdError.code)
                    // A waiting show is released with a failed ShowEvent. A preload failure only
                    // emits the LoadEvent.
                    if (adHolder.showWhenLoaded) {
                        emitShowEvent(adHolder.adPlace.placeName)
                    }
                }
            }
        )
    }

    /**
     * Same shape as loadBanner. A cached NativeAd is emitted again; otherwise AdLoading is sent
     * and, when online and idle, an AdLoader request starts. Failures, blocked places included,
     * use the same AdLoadFailed event as banners.
     */
    private fun loadNativeAd(
        activity: Activity,
        adHolder: NativeAdHolder,
    ) {
        val adPlace = adHolder.adPlace.placeName
        if (isAdBlocked(adPlace)) {
            emitBannerFailed(adPlace)
            adHolder.reset()
            return
        }

        val nativeAdPlace = adHolder.adPlace as NativeAdPlace

        // The cached native ad is re-emitted on every call, with no attachment check like the one
        // banners get.
        adHolder.nativeAd?.let { ad ->
            emitNativeViewEvent(ad, nativeAdPlace)
            return
        }

        if (activity.isDestroyed) {
            adHolder.reset()
            return
        }
        emitAdLoading(adPlace, AdFormat.Native, BannerSize.Adaptive, nativeAdPlace.template)
        if (!isNetworkAvailable(context)) {
            return
        }

        if (adHolder.isLoading) return

        adHolder.isLoading = true

        // The loader is built on the IO dispatcher, and loadAd then runs back on the scope's main
        // dispatcher.
        scope.launch {
            val adLoader: AdLoader = withContext(Dispatchers.IO) {
                AdLoader.Builder(activity, nativeAdPlace.adId)
                    .forNativeAd { nativeAd ->
                        adHolder.isLoading = false
                        adHolder.nativeAd = nativeAd
                        emitNativeViewEvent(nativeAd, nativeAdPlace)
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            adHolder.isLoading = false
                            emitBannerFailed(adPlace)
                        }
                    })
                    .build()
            }
            adLoader.loadAd(buildAdRequest())
        }

    }

    /**
     * Unlike loadInterstitial, an already loaded ad or an in-flight load returns silently, with no
     * ShowRequested event and no loading screen.
     */
    private fun loadRewarded(activity: Activity, adHolder: RewardedAdHolder) {
        if (adHolder.rewardedAd != null) {
            return
        }

        if (adHolder.isLoading) {
            return
        }

        adHolder.isLoading = true

        RewardedAd.load(
            activity,
            adHolder.adPlace.adId,
            buildAdRequest(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    adHolder.isLoading = false
                    adHolder.rewardedAd = rewardedAd
                    emitLoadEvent(adHolder.adPlace.placeName, true, 0)
                    // Shows on arrival only for a waiting show; a preload leaves the ad for the
                    // next showAd.
                    if (adHolder.showWhenLoaded) {
                        showRewarded(activity, adHolder)
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adHolder.isLoading = false
                    emitLoadEvent(adHolder.adPlace.placeName, false, loadAdError.code)
                    if (adHolder.showWhenLoaded) {
                        emitShowEvent(adHolder.adPlace.placeName)
                    }
                }
            }
        )
    }

    /**
     * Same rules as loadRewarded, applied to the rewarded-interstitial holder and callback.
     */
    private fun loadRewardedInterstitial(activity: Activity, adHolder: RewardedInterstitialAdHolder) {
        if (adHolder.rewardedInterstitialAd != null) {
            return
        }

        if (adHolder.isLoading) {
            return
        }

        adHolder.isLoading = true

        RewardedInterstitialAd.load(
            activity,
            adHolder.adPlace.adId,
            buildAdRequest(),
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                    adHolder.isLoading = false
                    adHolder.rewardedInterstitialAd = rewardedInterstitialAd
                    emitLoadEvent(adHolder.adPlace.placeName, true, 0)
                    if (adHolder.showWhenLoaded) {
                        showRewardedInterstitial(activity, adHolder)
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adHolder.isLoading = false
                    emitLoadEvent(adHolder.adPlace.placeName, false, loadAdError.code)
                    if (adHolder.showWhenLoaded) {
                        emitShowEvent(adHolder.adPlace.placeName)
                    }
                }
            }
        )
    }

    /**
     * holder here is the remote AdConfig, not an AdHolder. Collapsible banners report false and
     * every other place reports true.
     */
    override fun needsReload(adPlaceName: AdPlace): Boolean {
        val holder = remoteConfigRepository.getAdPlace(adPlaceName)

        val needsReload = holder.let { remoteAdPlace ->
            when (remoteAdPlace) {
                is BannerAdPlace -> remoteAdPlace.isCollapsible.not()
                else -> true
            }
        }

        return needsReload
    }

    /**
     * Stops at the first true reason, in this order: paid removal, blocked country, active
     * cooldown, then the place's remote enable flag.
     */
    override fun isAdBlocked(adPlaceName: AdPlace): Boolean {
        // If ads are globally disabled
        if (appPref.isUserPaidToRemoveAds) return true

        // If the user is in the blocked list
        if (isUserBlocked()) return true

        // If cooldown not expired
        if (isCooldownActive()) return true

        // If the ad place is disabled
        return !remoteConfigRepository.getAdPlace(adPlaceName).isEnable
    }

    // Request the consent information and initialize the Mobile Ads SDK
    override fun initialize(activity: Activity, isFormRequested: Boolean) {
        val requestConsentConfig = remoteConfigRepository.requestConsentConfig

        // A call while a consent request is in progress is dropped without emitting any event.
        if (this.loading) {
            return
        }

        this.loading = true
        scope.launch {
            _consentEvents.emit(ConsentEvent.Loading)
        }

        val consentDebugSettings = ConsentDebugSettings.Builder(context)

        // The debug geography follows isDebug.
        if (requestConsentConfig.isDebug) {
            consentDebugSettings.setDebugGeography(1)
        } else {
            consentDebugSettings.setDebugGeography(2)
        }

        // Hashed device ids from remote config are added alongside the fixed one below.
        requestConsentConfig.testDeviceIds.forEach {
            consentDebugSettings.addTestDeviceHashedId(it)
        }

        // Add the testDeviceHashedId
        consentDebugSettings.addTestDeviceHashedId("63DD64812771A60A368338BE685E0F9C")

        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .setConsentDebugSettings(consentDebugSettings.build())
            .build()

        // Success goes to onConsentRequested. An update error skips the form and initializes ads
        // directly.
        this.consentInformation.requestConsentInfoUpdate(activity, params, {
            onConsentRequested(requestConsentConfig, activity, isFormRequested)
        }) { formError ->
            onConsentFormFailed(formError)
        }

    }

    /**
     * Clears the re-entry flag and starts SDK init. Most consent paths end here; the
     * isFormRequested branch of handleConsentResult does not reach it.
     */
    private fun initMobileAds() {
        this.loading = false
        MobileAds.initialize(context) { setup(it) }
    }

    private fun setup(initializationStatus: InitializationStatus) {
        val statusMap = initializationStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            // The !! holds because each key comes from the same map's key set.
            val status = statusMap[adapterClass]!!
            Log.d(
                "AdmobManager",
                "Adapter name: " + adapterClass + ", Description: " + status.description + ", Latency: " + status.latency
            )
        }

        scope.launch {
            _mobInitEvents.emit(Unit)
        }
    }

    /**
     * The consent form is requested only when remote config enables consent and the UMP SDK
     * reports a form. Every other case initializes ads straight away.
     */
    private fun onConsentRequested(
        requestConsentConfig: RequestConsentConfig,
        activity: Activity,
        isFormRequested: Boolean,
    ) {
        if (requestConsentConfig.isEnabled) {
            if (this.consentInformation.isConsentFormAvailable) {
                requestConsent(activity, isFormRequested)
            } else {
                // If no form is available, just start loading ads
                initMobileAds()
            }

        } else {
            initMobileAds()
        }
    }

    private fun onConsentFormFailed(formError: FormError) {
        // Consent info error, just start loading ads
        initMobileAds()
    }

    /**
     * Forwards ad revenue to Adjust. valueMicros is in millionths of the currency unit, so
     * 1,250,000 micros becomes 1.25 in adValue.currencyCode. The network name comes from the
     * adapter that served the ad.
     */
    override fun onPaidEvent(
        adValue: AdValue,
        loadedAdapterResponseInfo: AdapterResponseInfo,
    ) {
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")

        adjustAdRevenue.setRevenue(
            (adValue.valueMicros.toDouble() / 1e6),
            adValue.currencyCode
        )
        adjustAdRevenue.setAdRevenueNetwork(loadedAdapterResponseInfo.adSourceName)
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    /**
     * Checks the full-screen holders in adHolders and the app-open holders. Banner and native
     * holders are not consulted.
     */
    override fun isAnyAdShowing(): Boolean {
        return adHolders.any { it.value.isShowing } || isAnyAppOpenAdShowing()
    }


    /**
     * Entry point for full-screen loads, and AdRequested is always emitted first. A preload clears
     * showWhenLoaded so the ad will not show itself on arrival; offline, a preload emits
     * LoadRequested and stops. A non-preload offline call with a waiting show fails that show.
     * Blocked places stop next, failing the show only for a waiting non-preload.
     */
    override fun loadAd(
        activity: Activity,
        adPlaceName: AdPlace,
        isSpecifiedAd: Boolean,
        isPreload: Boolean,
    ) {
        val adPlace = remoteConfigRepository.getAdPlace(adPlaceName)

        emitAdRequested(adPlace)
        val adHolder = getAdHolder(adPlace, isSpecifiedAd)

        if (isPreload) {
            adHolder.showWhenLoaded = false
            if (!isNetworkAvailable(context)) {
                emitLoadRequest(adPlaceName)
                return
            }
        } else if (!isNetworkAvailable(context) && adHolder.showWhenLoaded) {
            emitShowEvent(adPlaceName)
            return
        }

        if (isAdBlocked(adPlaceName)) {
            if (!isPreload && adHolder.showWhenLoaded) {
                emitShowEvent(adPlaceName)
            }
            return
        }

        when {
            // The casts assume the holder cached for this unit id was created for the same format.
            // A place with none of the three flags does nothing.
            adPlace.isRewarded -> loadRewarded(activity, adHolder as RewardedAdHolder)
            adPlace.isRewardedInterstitial -> loadRewardedInterstitial(activity, adHolder as RewardedInterstitialAdHolder)
            adPlace.isInterstitial -> loadInterstitial(activity, adHolder as InterstitialAdHolder)
        }

    }

    /**
     * Refuses to show while blocked or while any full-screen or app-open ad is on screen,
     * reporting a failed ShowEvent. Otherwise it clears isRequested, sets showWhenLoaded from the
     * remote waitLoadToShow flag, and hands off to the show method for the format.
     */
    override fun showAd(activity: Activity, adPlaceName: AdPlace, isKids: Boolean) {
        val adPlace = remoteConfigRepository.getAdPlace(adPlaceName)
        val isBlocked = isAdBlocked(adPlaceName)
        if (isBlocked || isAnyAdShowing()) {
            emitShowEvent(adPlaceName)
            return
        }

        val adHolder = getAdHolder(adPlace, true)
        adHolder.isRequested = false

        when {
            adPlace.isRewarded -> {
                adHolder.showWhenLoaded = remoteConfigRepository.interstitialAdConfig.waitLoadToShow
                adHolder.adPlace = adPlace
                showRewarded(activity, adHolder as RewardedAdHolder)
            }

            adPlace.isRewardedInterstitial -> {
                adHolder.showWhenLoaded = remoteConfigRepository.interstitialAdConfig.waitLoadToShow
                adHolder.adPlace = adPlace
                showRewardedInterstitial(activity, adHolder as RewardedInterstitialAdHolder)
            }

            adPlace.isInterstitial -> {
                // For interstitials, isKids also forces waiting. When no ad is ready, a kids
                // caller gets a load or loading screen instead of an instant failure.
                adHolder.showWhenLoaded = remoteConfigRepository.interstitialAdConfig.waitLoadToShow || isKids
                adHolder.adPlace = adPlace
                showInterstitial(activity, adHolder as InterstitialAdHolder)
            }


        }
    }

    /**
     * Applies the same type-check-and-refresh rule as the place-name getAdHolder, but in its own
     * map, so the app-open checks see only app-open holders.
     */
    override fun getAppOpenAdHolder(adPlace: AdConfig): AppOpenAdHolder {
        val key: AdPlace = adPlace.placeName

        val cachedAdHolder = appOpenAdHolders[key]
        val actualAdHolder = if (cachedAdHolder == null || !(cachedAdHolder.adPlace.adType == adPlace.adType)) {

            AppOpenAdHolder(adPlace).also {
                appOpenAdHolders[key] = it
            }

        } else {
            cachedAdHolder
        }


        actualAdHolder.adPlace = adPlace

        return actualAdHolder
    }

    // When adPlace needs to be invalidated
    override fun resetAd(adPlaceName: AdPlace) {
        val adPlace = remoteConfigRepository.getAdPlace(adPlaceName)
        val adHolder = getAdHolder(adPlace)

        adHolder.reset()
        adHolder.isRequested = false
    }

    override fun isAnyAppOpenAdShowing(): Boolean {
        appOpenAdHolders.forEach {
            if (it.value.isShowing)
                return true
        }

        return false
    }

    /**
     * Needs an exact match between the device country code and an entry in the remote blocked
     * list.
     */
    private fun isUserBlocked(): Boolean {
        return remoteConfigRepository.iapConfig.blockedCountries.contains(getCountryCode(context))
    }

    /**
     * Places flagged isIgnoreInterval are never skipped. All others defer to RemoteConfigFlags
     * with the interstitial config.
     */
    fun shouldSkipAd(adPlace: AdConfig): Boolean {
        if (adPlace.isIgnoreInterval) return false

        return RemoteConfigFlags.shouldSkip(remoteConfigRepository.interstitialAdConfig)
    }

    /**
     * timeOfFirstAdClicked is a time in seconds. It is the start of the counting window, and after the
     * limit is hit it is the end of the cooldown.
     */
    private fun isCooldownActive(): Boolean {
        // Check if the cooldown time is still active
        return currentTimeSeconds() < appPref.timeOfFirstAdClicked
    }

    /**
     * Mirrors the stored cooldown into cooldownState. If the cooldown has already expired, the
     * state goes false with no timer; otherwise the old timer is cancelled and a new one runs for
     * the remaining time.
     */
    override fun startCountdown() {
        if (!isCooldownActive()) {
            _cooldownState.value = false
            return
        }
        _cooldownState.value = true
        countDownTimer?.cancel()
        countDownTimer = null

        // e.g. timeOfFirstAdClicked 45 s ahead gives 45,000 ms. Ticks do nothing; only onFinish clears the
        // state.
        val totalMillis = (appPref.timeOfFirstAdClicked - currentTimeSeconds()) * 1000L
        countDownTimer = object : CountDownTimer(totalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                _cooldownState.value = false
            }
        }.start()
    }

    /**
     * Counts shows inside a window of timePerSession seconds. On reaching maxAdClickPerSession, it
     * moves timeOfFirstAdClicked into the future, so isCooldownActive blocks ads until then.
     */
    override fun recordAdShown() {
        val adLimitConfig = remoteConfigRepository.preventAdClickConfig
        val currentTime = currentTimeSeconds()

        // If outside of the interval period, reset ad count
        if (currentTime - appPref.timeOfFirstAdClicked >= adLimitConfig.timePerSession) {
            // A new window starts when at least interval seconds have passed since timeOfFirstAdClicked.
            // Example with interval 600, maxAdCount 3, cooldown 300: shows at 1000, 1100 and 1200
            // give counts 1, 2 and 3.
            appPref.adClickedCount = 1
            appPref.timeOfFirstAdClicked = currentTime
        } else {
            appPref.adClickedCount = appPref.adClickedCount + 1
        }

        // Enforce cooldown if max ads reached
        if (appPref.adClickedCount >= adLimitConfig.maxAdClickPerSession) {
            // Continuing the example, the third show sets timeOfFirstAdClicked to 1500 and the count to 0,
            // blocking ads until 1500. A show at 1600 is only 100 s past 1500, so the count rises
            // to 1 without opening a new window.
            appPref.timeOfFirstAdClicked = currentTime + adLimitConfig.timeDisableAdsWhenReachedMaxAdClick
            appPref.adClickedCount = 0

            // Start cooldown timer if needed
            startCountdown()
        }
    }

    /**
     * The collapsible extra asks AdMob to anchor a collapsible banner at the bottom.
     * Non-collapsible requests send an empty extras bundle.
     */
    override fun buildAdRequest(collapsible: Boolean): AdRequest {
        val extras = Bundle().apply {
            if (collapsible) {
                putString("collapsible", "bottom")
            }
        }

        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    /**
     * Reads the status from the last consent info update, so it is only meaningful after
     * initialize has fetched it.
     */
    override fun isConsentRequired(): Boolean {
        return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    /**
     * Loads the form. A load error falls back to initializing ads, whatever isFormRequested is.
     */
    override fun requestConsent(activity: Activity, isFormRequested: Boolean) {
        UserMessagingPlatform.loadConsentForm(context, { consentForm ->
            handleConsentResult(isFormRequested, activity, consentForm)
        }, { formError ->
            onConsentFormError()

        })
    }

    /**
     * Banner and native loads go through here and mark the holder requested. Full-screen formats
     * match neither branch, so nothing is loaded.
     */
    override fun preloadAd(activity: Activity, adPlaceName: AdPlace) {
        val adPlace = remoteConfigRepository.getAdPlace(adPlaceName)
        val adHolder = getAdHolder(adPlace)
        adHolder.isRequested = true

        when {
            adPlace.isNative -> loadNativeAd(activity, adHolder as NativeAdHolder)
            adPlace.isBanner -> loadBanner(activity, adHolder as BannerAdHolder)
        }
    }

    /**
     * Clears the showing flag on every app-open holder.
     */
    override fun resetAppOpenAdsShowing() {
        appOpenAdHolders.forEach {
            it.value.isShowing = false
        }
    }

    /**
     * Each emit helper launches its own coroutine, so the caller returns before the event reaches
     * any collector.
     */
    private fun emitLoadEvent(adPlaceName: AdPlace, isSucceed: Boolean, errorCode: Int) {
        scope.launch {
            _adEvents.emit(AdEvent.LoadEvent(adPlaceName, isSucceed, errorCode))
        }
    }

    private fun emitShowEvent(adPlaceName: AdPlace, isSucceed: Boolean = false) {
        scope.launch {
            _adEvents.emit(AdEvent.ShowEvent(adPlaceName, isSucceed))
        }
    }

    private fun emitCloseEvent(adPlaceName: AdPlace) {
        scope.launch {
            _adEvents.emit(AdEvent.Close(adPlaceName))
        }
    }

    private fun emitLoadRequest(adPlaceName: AdPlace) {
        scope.launch {
            _adEvents.emit(AdEvent.LoadRequested(adPlaceName))
        }
    }

    private fun emitShowRequest(adPlaceName: AdPlace) {
        scope.launch {
            _adEvents.emit(AdEvent.ShowRequested(adPlaceName))
        }
    }

    private fun emitAdRequested(adPlace: AdConfig) {
        scope.launch {
            _adEvents.emit(AdEvent.AdRequested(adPlace))
        }
    }

    private fun emitBannerEvent(ad: AdView, bannerAdPlace: BannerAdPlace) {
        scope.launch {
            _bannerEvents.emit(AdViewEvent.BannerLoaded(ad, bannerAdPlace.placeName, bannerAdPlace))
        }
    }

    private fun emitBannerFailed(adPlaceName: AdPlace) {
        scope.launch {
            _bannerEvents.emit(AdViewEvent.AdLoadFailed(adPlaceName))
        }
    }

    /**
     * Carries both sizes so one event covers banners and native ads. Each caller fills the other
     * format's field with a fixed value.
     */
    private fun emitAdLoading(adPlace: AdPlace, adFormat: AdFormat, bannerSize: BannerSize, nativeTemplateSize: NativeTemplateSize) {
        scope.launch {
            _bannerEvents.emit(AdViewEvent.AdLoading(adPlace, adFormat, bannerSize, nativeTemplateSize))
        }
    }

    private fun emitNativeViewEvent(ad: NativeAd, nativeAdPlace: NativeAdPlace) {
        scope.launch {
            _bannerEvents.emit(AdViewEvent.NativeLoaded(ad, nativeAdPlace.placeName, nativeAdPlace))
        }
    }

    companion object
}
