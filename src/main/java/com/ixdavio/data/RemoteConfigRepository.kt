/*
 * Loads app, purchase, splash, consent and ad settings from RemoteConfigService, maps each service
 * model to its config type with one mapper per kind, and keeps the results in nullable fields.
 * fetchRemoteConfig starts a service fetch and a 10-second timeout coroutine that race under the
 * instance monitor. Whichever of the two first finds fetchCompleted false calls
 * applyRemoteConfigValues with notify true. A callback that arrives after the timeout applies
 * again without notifying. Each getter returns the stored value, or, while the field is still
 * null, reads and maps straight from the service, using hardcoded defaults when the service
 * returns null.
 */
package com.ixdavio.data

import android.content.Context
import android.util.Log
import android.widget.Toast
import ads.place.AdConfig
import ads.place.AdFormat
import ads.place.AdPlace
import ads.place.AppConfig
import ads.place.AppOpenAdConfig
import ads.place.BannerAdConfig
import ads.place.IAPConfig
import ads.place.InterstitialAdConfig
import ads.place.NativeAdConfig
import ads.place.NoneAdPlace
import ads.place.PreventAdClickConfig
import ads.place.RequestConsentConfig
import ads.place.RewardedAdConfig
import ads.place.RewardedInterstitialAdConfig
import ads.place.SplashScreenConfig
import app.config.mapper.AdPlaceConfigMapper
import app.config.mapper.AppConfigMapper
import app.config.mapper.AppOpenAdConfigMapper
import app.config.mapper.BannerAdConfigMapper
import app.config.mapper.IAPConfigMapper
import app.config.mapper.InterstitialAdConfigMapper
import app.config.mapper.NativeAdConfigMapper
import app.config.mapper.PreventAdClickConfigMapper
import app.config.mapper.RequestConsentConfigMapper
import app.config.mapper.RewardedAdConfigMapper
import app.config.mapper.RewardedInterstitialAdConfigMapper
import app.config.mapper.SplashScreenConfigMapper
import com.ixdavio.AnalyticsLogger
import com.ixdavio.AppPreferences
import com.ixdavio.AppUtils
import com.ixdavio.data.RemoteConfigFetchEvent.RemoteConfigFetchCompleted
import com.ixdavio.data.RemoteConfigFetchEvent.RemoteConfigFetchLoading
import com.ixdavio.data.model.AdPlaceModel
import com.ixdavio.logEvent
import app.config.DefaultConfigValues
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Context is used only for the debug check and the debug Toasts. Each mapper is called by exactly
 * one load function, and remoteConfigService is the only data source.
 */
class RemoteConfigRepository @Inject constructor(
    private val context: Context,
    private val analyticsManager: AnalyticsLogger,
    private val appPreferences: AppPreferences,
    private val appConfigModelMapper: AppConfigMapper,
    private val iapConfigModelMapper: IAPConfigMapper,
    private val preventAdClickConfigModelMapper: PreventAdClickConfigMapper,
    private val splashScreenConfigModelMapper: SplashScreenConfigMapper,
    private val adPlaceModelMapper: AdPlaceConfigMapper,
    private val bannerAdConfigModelMapper: BannerAdConfigMapper,
    private val nativeAdConfigModelMapper: NativeAdConfigMapper,
    private val interstitialAdConfigModelMapper: InterstitialAdConfigMapper,
    private val interstitialRewardedAdConfigModelMapper: RewardedInterstitialAdConfigMapper,
    private val rewardedAdConfigModelMapper: RewardedAdConfigMapper,
    private val appOpenAdConfigModelMapper: AppOpenAdConfigMapper,
    private val requestConsentConfigModelMapper: RequestConsentConfigMapper,
    private val remoteConfigService: RemoteConfigService
) : config.RemoteConfigRepository {

    /**
     * The SupervisorJob keeps one failed child, such as an apply whose mapper throws, from
     * cancelling the scope. Later fetches, timeouts and applies can still launch on it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * These fields hold the results of the last applyRemoteConfigValues. They stay null until that
     * coroutine stores them. After that the getters return them without touching the service.
     */
    private var _adPlaces: List<AdConfig>? = null
    private var _nativeAdConfig: NativeAdConfig? = null
    private var _placements: List<AdPlaceModel>? = null

    private var _bannerAdConfig: BannerAdConfig? = null
    private var _interstitialAdConfig: InterstitialAdConfig? = null
    private var _rewardedInterstitialAdConfig: RewardedInterstitialAdConfig? = null
    private var _rewardedAdConfig: RewardedAdConfig? = null
    private var _requestConsentConfig: RequestConsentConfig? = null
    private var _appOpenAdConfig: AppOpenAdConfig? = null
    private var _appConfig: AppConfig? = null
    private var _iapConfig: IAPConfig? = null
    private var _preventAdClickConfig: PreventAdClickConfig? = null
    private var _splashScreenConfig: SplashScreenConfig? = null

    /**
     * This has no replay and no extra buffer. An event emitted while nothing collects is dropped,
     * and a collector that subscribes later does not see earlier Loading or Completed events.
     */
    private val mutableEvents = MutableSharedFlow<RemoteConfigFetchEvent>()
    override val events = mutableEvents.asSharedFlow()
    /**
     * fetchCompleted is reset to false by each new fetch and set to true by whichever of the
     * callback or the timeout finishes its locked block. fetching is cleared only in the service
     * callback, not by the timeout.
     */
    private var fetchCompleted = false
    private var fetching = false
    /**
     * This is the 10-second wait coroutine of the latest fetch. Each fetch replaces it, and that
     * fetch's callback cancels it.
     */
    private var timeoutJob: Job? = null

    /**
     * The three service lists are concatenated in the order first, second, third, and then each
     * model is mapped. Duplicate names are kept. Because getAdPlace uses find, an entry from an
     * earlier list wins over a same-named one in a later list.
     */
    private fun loadAdPlaces(): List<AdConfig> {
        val adPlaces = mutableListOf<AdPlaceModel>()
        adPlaces.addAll(remoteConfigService.getAdPlacesFirst())
        adPlaces.addAll(remoteConfigService.getAdPlacesSecond())
        adPlaces.addAll(remoteConfigService.getAdPlacesThird())

        return adPlaces.map { adPlaceModelMapper.map(it) }
    }

    /**
     * Until an apply has stored _adPlaces, each read rebuilds the whole list from the service. So
     * two reads can give different lists if the service data changes between them.
     */
    val adPlaces: List<AdConfig>
        get() = _adPlaces ?: loadAdPlaces()

    /**
     * get ad place by name
     */
    override fun getAdPlace(adPlaceName: AdPlace): AdConfig {
        // When no entry has the given placeName, for example an unknown place or an empty list,
        // callers get a NoneAdPlace rather than null.
        return adPlaces.find { it.placeName == adPlaceName } ?: NoneAdPlace()
    }

    /**
     * The call returns at once while a fetch is in flight. Since only the callback clears
     * fetching, a call made after a timeout but before the late callback also returns early.
     */
    override fun fetchRemoteConfig() {
        if (fetching) return
        fetching = true
        fetchCompleted = false

        // Loading is emitted from a launched coroutine, so this call does not wait for collectors.
        // The event may reach them after the service callback has already started.
        coroutineScope.launch { mutableEvents.emit(RemoteConfigFetchLoading) }
        analyticsManager.logEvent("remote_config_fetch")
        Log.e("RemoteConfigRepository", "fetch loading")

        // success comes from the service. If the timeout has not yet applied, values are applied
        // and Completed carries this success. Otherwise the timeout has already sent
        // Completed(false), so the fetched data is applied silently. For example, a timeout at 10
        // s emits Completed(false), and a callback at 12 s reloads every config without a second
        // event.
        remoteConfigService.fetchRemoteConfig { success ->
            fetching = false

            if (AppUtils.isDebug(context)) Toast.makeText(
                context,
                "fetch RemoteConfig Successfully!",
                Toast.LENGTH_SHORT
            ).show()

            // The timeout block locks the same monitor, so the check and the set of fetchCompleted
            // cannot interleave with it. The apply only launches a coroutine, so the fields are
            // stored after this lock is released.
            synchronized(this@RemoteConfigRepository) {
                // The timeout of this fetch is cancelled, so it cannot act on a later fetch's flag.
                timeoutJob?.cancel()
                if (!fetchCompleted) {
                    Log.e("RemoteConfigRepository", "fetch complete $success")
                    applyRemoteConfigValues(notify = true, success = success)
                } else
                    applyRemoteConfigValues(notify = false, success = true)

                fetchCompleted = true
            }
        }

        // Fall back to the current values if the fetch does not finish within 10 seconds
        timeoutJob = coroutineScope.launch {
            // The timeout is 10_000 ms, which is 10 seconds. If the callback ran first, only the
            // cancellation from it takes effect, so nothing below runs.
            delay(10_000)

            // delay already throws if the job is cancelled while waiting. ensureActive covers a
            // cancel that lands after the delay ends but before this block gets the monitor, so a
            // callback that won does not also get a timeout event.
            synchronized(this@RemoteConfigRepository) {
                ensureActive()
                if (!fetchCompleted) {
                    analyticsManager.logEvent("remote_config_fetch_timeout")
                    // The preference is cleared on the first timeout, so
                    // remote_config_fetch_timeout_first is logged at most once while the
                    // preference stays false. remote_config_fetch_timeout is logged on every
                    // timeout.
                    if (appPreferences.isRemoteConfigFirstTimeFetch) {
                        appPreferences.isRemoteConfigFirstTimeFetch = false
                        analyticsManager.logEvent("remote_config_fetch_timeout_first")
                    }

                    if (AppUtils.isDebug(context)) Toast.makeText(
                        context,
                        "fetch RemoteConfig Timeout!",
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.e("RemoteConfigRepository", "fetch complete timeout")
                    // This applies whatever the service holds at this moment and reports success
                    // false. If the callback arrives later, it reapplies without notifying.
                    applyRemoteConfigValues(notify = true, success = false)
                }

                fetchCompleted = true
            }
        }
    }

    /**
     * All thirteen loads run concurrently on the Default dispatcher, but each field is stored one
     * at a time, in order, after its await. A reader between two stores can see a new app config
     * next to old ad configs. Completed is emitted only after every field is stored. If any load
     * throws, the launched coroutine fails before the event, and the fields not yet stored keep
     * their previous values.
     */
    private fun applyRemoteConfigValues(notify: Boolean, success: Boolean) {
        coroutineScope.launch {
            val appConfig = async { loadAppConfig() }
            val iapConfig = async { loadIapConfig() }
            val preventAdClickConfig = async { loadPreventAdClickConfig() }
            val placements = async { loadPlacements() }
            val splashScreenConfig = async { loadSplashScreenConfig() }
            val adPlaces = async { loadAdPlaces() }
            val bannerAdConfig = async { loadBannerAdConfig() }
            val nativeAdConfig = async { loadNativeAdConfig() }
            val interstitialAdConfig = async { loadInterstitialAdConfig() }
            val rewardedInterstitialAdConfig = async { loadRewardedInterstitialAdConfig() }
            val rewardedAdConfig = async { loadRewardedAdConfig() }
            val appOpenAdConfig = async { loadAppOpenAdConfig() }
            val requestConsentConfig = async { loadRequestConsentConfig() }

            this@RemoteConfigRepository._appConfig = appConfig.await()
            this@RemoteConfigRepository._iapConfig = iapConfig.await()
            this@RemoteConfigRepository._preventAdClickConfig = preventAdClickConfig.await()
            this@RemoteConfigRepository._placements = placements.await()
            this@RemoteConfigRepository._splashScreenConfig = splashScreenConfig.await()
            this@RemoteConfigRepository._adPlaces = adPlaces.await()
            this@RemoteConfigRepository._bannerAdConfig = bannerAdConfig.await()
            this@RemoteConfigRepository._nativeAdConfig = nativeAdConfig.await()
            this@RemoteConfigRepository._interstitialAdConfig = interstitialAdConfig.await()
            this@RemoteConfigRepository._rewardedInterstitialAdConfig =
                rewardedInterstitialAdConfig.await()
            this@RemoteConfigRepository._rewardedAdConfig = rewardedAdConfig.await()
            this@RemoteConfigRepository._appOpenAdConfig = appOpenAdConfig.await()
            this@RemoteConfigRepository._requestConsentConfig = requestConsentConfig.await()

            // notify is false only for a callback that arrives after the timeout, so each fetch
            // yields at most one Completed event from these two paths.
            if (notify) mutableEvents.emit(RemoteConfigFetchCompleted(success))
        }
    }

    /**
     * If this is read before any apply, the service is queried and mapped on every read. The other
     * getters below work the same way.
     */
    override val appConfig: AppConfig
        get() = _appConfig ?: loadAppConfig()

    /**
     * get remote config value
     */
    private fun loadAppConfig(): AppConfig {
        // The unnamed arguments bind to AppConfig's constructor by position. Reordering or
        // inserting parameters in AppConfig would silently move these values.
        val appConfigModel = remoteConfigService.getAppConfig() ?: return AppConfig(
            hideNavigationBar = true,
            hideNavigationBarLanguageAndIntro = true,
            alwaysShowIntroAndLanguageScreen = false,
            enableIntroductionScreen = true,
            enableLanguageScreen = true,
            enableAppShortcut = true,
            enableAppShortcutUninstall = true,
            enableShortcutDeactivate = true,
            enableOpenAppAdsFromUninstallShortcut = false,
            enableOpenAppAdsFromShortcut = false,
            showSkipButtonInIntro = false,
            disableDialogCountDown = false,
            hideListSound = false,
            false,
            false,
            showButtonDoneInLanguage = true,
            enabledMaxVolume = true,
            timeCountDown = 6,
            10,
            pushNotification = true,
            titleApp = "Don’t touch my phone",
            false,
            false,
            false,
            listSoundId = DefaultConfigValues.defaultListSoundId,
            listWallpaperId = DefaultConfigValues.defaultListWallpaperId
        )

        // The mapper is reached only when the service returned a model. The default above is built
        // directly and skips it.
        return appConfigModelMapper.map(appConfigModel)
    }

    override val iapConfig: IAPConfig
        get() = _iapConfig ?: loadIapConfig()

    /**
     * load iap config
     */
    private fun loadIapConfig(): IAPConfig {
        // Default used only when the service has no IAP config. upgradePremiumDisableByCountry is a single
        // comma-separated string.
        val model = remoteConfigService.getIapConfig() ?: return IAPConfig(
            isShowUpgradePremium = false,
            upgradePremiumDisableByCountry = "cx,cv,vn",
            isShowDaysCountFreeTrial = false,
            timeWaitToShowClose = 3500
        )

        // Like every loader here except loadPlacements, the mapper runs only on a non-null service
        // model.
        return iapConfigModelMapper.map(model)
    }

    override val preventAdClickConfig: PreventAdClickConfig
        get() = _preventAdClickConfig ?: loadPreventAdClickConfig()

    /**
     * When the service returns no model, these three values are passed straight to
     * PreventAdClickConfig and bypass the mapper.
     */
    private fun loadPreventAdClickConfig(): PreventAdClickConfig {
        val model = remoteConfigService.getPreventAdClickConfig()
            ?: return PreventAdClickConfig(
                maxAdClickPerSession = 6,
                timePerSession = 120,
                timeDisableAdsWhenReachedMaxAdClick = 1800
            )

        return preventAdClickConfigModelMapper.map(model)
    }

    override val splashScreenConfig: SplashScreenConfig
        get() = _splashScreenConfig ?: loadSplashScreenConfig()

    private fun loadSplashScreenConfig(): SplashScreenConfig {
        // Default used only when the service returns no splash config. Both ad kinds fall back to
        // AdFormat.default.
        val model = remoteConfigService.getSplashScreenConfig() ?: return SplashScreenConfig(
            loadAdsTimeout = 30,
            timeMinShowApp = 5,
            adxAdType = AdFormat.default,
            admobAdType = AdFormat.default,
            autoShowAdsWhenFetchAdTimeOutTime = 5,
            mainAppShowingCurrentAdWhenComingBack = true,
            maxRetryCount = 10,
            retryDelayInMillis = 1000,
            enableRetry = true
        )

        // This returns the mapped remote model. The AdFormat.default fallback for both ad kinds
        // applies only on the null path above.
        return splashScreenConfigModelMapper.map(model)
    }

    override val placements: List<AdPlaceModel>
        get() = _placements ?: loadPlacements()

    /**
     * This has no default and no mapper. The service list is returned as is, so an empty remote
     * list gives empty placements rather than a fallback.
     */
    private fun loadPlacements(): List<AdPlaceModel> {
        return remoteConfigService.getPlacements()
    }

    override val nativeAdConfig: NativeAdConfig
        get() = _nativeAdConfig ?: loadNativeAdConfig()

    private fun loadNativeAdConfig(): NativeAdConfig {
        // With no remote native config, retry is off. Banner, interstitial, rewarded and
        // rewarded interstitial use the same pattern, and all share the retry interval list from
        // DefaultConfigValues.
        val model = remoteConfigService.getNativeAdConfig() ?: return NativeAdConfig(
            enableRetry = false,
            maxRetryCount = 5,
            retryIntervalSecondList = DefaultConfigValues.defaultRetryIntervalSecondList
        )

        return nativeAdConfigModelMapper.map(model)
    }

    override val bannerAdConfig: BannerAdConfig
        get() = _bannerAdConfig ?: loadBannerAdConfig()

    /**
     * load banner ad config
     */
    private fun loadBannerAdConfig(): BannerAdConfig {
        val model = remoteConfigService.getBannerAdConfig() ?: return BannerAdConfig(
            enableRetry = false,
            maxRetryCount = 5,
            retryIntervalSecondList = DefaultConfigValues.defaultRetryIntervalSecondList
        )

        // This follows the same null-to-default pattern as loadNativeAdConfig, with the same three
        // retry values.
        return bannerAdConfigModelMapper.map(model)
    }

    override val interstitialAdConfig: InterstitialAdConfig
        get() = _interstitialAdConfig ?: loadInterstitialAdConfig()

    private fun loadInterstitialAdConfig(): InterstitialAdConfig {
        // Default used only when the service returns no interstitial config. Retry is off here
        // as well.
        val model = remoteConfigService.getInterstitialAdConfig() ?: return InterstitialAdConfig(
            waitLoadToShow = false,
            adsPerSession = 50,
            timePerSession = 600,
            timeInterval = 37,
            timeIntervalAfterShowOpenAd = 37,
            enableRetry = false,
            maxRetryCount = 5,
            retryIntervalSecondList = DefaultConfigValues.defaultRetryIntervalSecondList
        )

        return interstitialAdConfigModelMapper.map(model)
    }

    override val rewardedAdConfig: RewardedAdConfig
        get() = _rewardedAdConfig ?: loadRewardedAdConfig()

    private fun loadRewardedAdConfig(): RewardedAdConfig {
        // Unlike native, banner, interstitial and app-open, the rewarded default sets no
        // enableRetry flag, only the retry count and the shared interval list.
        val model = remoteConfigService.getRewardedAdConfig() ?: return RewardedAdConfig(
            enableOnBackPress = false,
            enableOnSwipeNotification = false,
            maxRetryCount = 5,
            retryIntervalSecondList = DefaultConfigValues.defaultRetryIntervalSecondList
        )

        return rewardedAdConfigModelMapper.map(model)
    }

    override val rewardedInterstitialAdConfig: RewardedInterstitialAdConfig
        get() = _rewardedInterstitialAdConfig ?: loadRewardedInterstitialAdConfig()

    private fun loadRewardedInterstitialAdConfig(): RewardedInterstitialAdConfig {
        // This has the same default shape as the rewarded config. Its mapper field is named
        // interstitialRewardedAdConfigModelMapper, but it is typed
        // RewardedInterstitialAdConfigMapper.
        val model = remoteConfigService.getRewardedInterstitialAdConfig()
            ?: return RewardedInterstitialAdConfig(
                enableOnBackPress = false,
                enableOnSwipeNotification = false,
                maxRetryCount = 5,
                retryIntervalSecondList = DefaultConfigValues.defaultRetryIntervalSecondList
            )

        return interstitialRewardedAdConfigModelMapper.map(model)
    }

    override val appOpenAdConfig: AppOpenAdConfig
        get() = _appOpenAdConfig ?: loadAppOpenAdConfig()

    private fun loadAppOpenAdConfig(): AppOpenAdConfig {
        // App-open defaults: the delays, retry off and the shared retry interval list.
        val model = remoteConfigService.getAppOpenAdConfig() ?: return AppOpenAdConfig(
            minDelay = 200,
            maxDelay = 3600,
            enableRetry = false,
            maxRetryCount = 5,
            retryIntervalSecondList = DefaultConfigValues.defaultRetryIntervalSecondList
        )

        return appOpenAdConfigModelMapper.map(model)
    }

    /**
     * Before the first apply stores _requestConsentConfig, every read calls the service again and
     * may return a freshly built default.
     */
    override val requestConsentConfig: RequestConsentConfig
        get() = _requestConsentConfig ?: loadRequestConsentConfig()

    private fun loadRequestConsentConfig(): RequestConsentConfig {
        // Without a remote consent config, consent and debug are off and no test device is listed.
        val model = remoteConfigService.getRequestConsentConfig() ?: return RequestConsentConfig(
            isEnabled = false,
            isDebug = false,
            testDeviceIds = emptyList()
        )

        // When the service has a consent model, its test device ids come only from the mapper. The
        // empty list above is used only on the null path.
        return requestConsentConfigModelMapper.map(model)
    }

    companion object
}
