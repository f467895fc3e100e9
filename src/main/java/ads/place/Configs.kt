/*
 * Holds the remote config's settings as immutable data classes. They cover the app's switches and
 * id lists, the remove-ads offer, the ad-click limit, the splash screen's timing, and per ad
 * format the retry rules and show limits. Only IAPConfig derives a value, turning its country
 * string into a list. The rest are read as given.
 */
package ads.place

/** The app's own settings from the remote config (key app_config). */
data class AppConfig(
    val hideNavigationBar: Boolean,
    val hideNavigationBarLanguageAndIntro: Boolean,
    val alwaysShowIntroAndLanguageScreen: Boolean,
    val enableIntroductionScreen: Boolean,
    val enableLanguageScreen: Boolean,
    val enableAppShortcut: Boolean,
    val enableAppShortcutUninstall: Boolean,
    val enableShortcutDeactivate: Boolean,
    val enableOpenAppAdsFromUninstallShortcut: Boolean,
    val enableOpenAppAdsFromShortcut: Boolean,
    val showSkipButtonInIntro: Boolean,
    val disableDialogCountDown: Boolean,
    val hideListSound: Boolean,
    val showButtonNextV2: Boolean,
    val showUserManual: Boolean,
    val showButtonDoneInLanguage: Boolean,
    val enabledMaxVolume: Boolean,
    val timeCountDown: Int,
    val timeCountDownFirstActive: Int,
    val pushNotification: Boolean,
    val titleApp: String,
    val showSoundMore: Boolean,
    val enableWallpaper: Boolean,
    val enableSetupRingtone: Boolean,
    val listSoundId: List<Int>,
    val listWallpaperId: List<Int>
)

/**
 * The remove-ads offer: whether it shows, the comma-separated countries where it does not, whether
 * the trial text counts days, and the delay in milliseconds before its close button appears.
 */
data class IAPConfig(
    val isShowUpgradePremium: Boolean,
    val upgradePremiumDisableByCountry: String,
    val isShowDaysCountFreeTrial: Boolean,
    val timeWaitToShowClose: Int
) {
    /**
     * Splits on commas, trims each part and drops empty ones. So "VN, ,US," gives [VN, US], and an
     * empty string gives an empty list rather than a list holding one empty string.
     */
    val blockedCountries: List<String>
        get() = upgradePremiumDisableByCountry.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}

/** At most maxAdClickPerSession ads in timePerSession seconds, then none for the second time. */
data class PreventAdClickConfig(
    val maxAdClickPerSession: Int,
    val timePerSession: Long,
    val timeDisableAdsWhenReachedMaxAdClick: Long
)

/**
 * Unlike the per-format configs below, the splash screen describes retries with a single
 * retryDelayInMillis instead of a list of intervals. It also names one ad format for each of its
 * two ad types.
 */
data class SplashScreenConfig(
    val loadAdsTimeout: Long,
    val timeMinShowApp: Long,
    val adxAdType: AdFormat,
    val admobAdType: AdFormat,
    val autoShowAdsWhenFetchAdTimeOutTime: Long,
    val mainAppShowingCurrentAdWhenComingBack: Boolean,
    val maxRetryCount: Int,
    val retryDelayInMillis: Long,
    val enableRetry: Boolean
)

/**
 * Retries are an enable flag, a cap and a list of waits in seconds, one entry per retry. With the
 * default list 1, 2, 4, 8, 16, the fourth retry waits 8 seconds.
 */
data class BannerAdConfig(
    val enableRetry: Boolean,
    val maxRetryCount: Int,
    val retryIntervalSecondList: List<Long>
)

/**
 * Has the same fields as BannerAdConfig, but as its own type, so a native config cannot be passed
 * where a banner config is expected.
 */
data class NativeAdConfig(
    val enableRetry: Boolean,
    val maxRetryCount: Int,
    val retryIntervalSecondList: List<Long>
)

/**
 * Besides the retry fields, holds a per-session show cap (adsPerSession within timePerSession), a
 * gap between shows and a separate gap after an app-open ad.
 */
data class InterstitialAdConfig(
    val waitLoadToShow: Boolean,
    val adsPerSession: Int,
    val timePerSession: Long,
    val timeInterval: Long,
    val timeIntervalAfterShowOpenAd: Long,
    val enableRetry: Boolean,
    val maxRetryCount: Int,
    val retryIntervalSecondList: List<Long>
)

/**
 * Has no enableRetry flag: only maxRetryCount and the interval list describe retries.
 * RewardedInterstitialAdConfig has the same shape.
 */
data class RewardedAdConfig(
    val enableOnBackPress: Boolean,
    val enableOnSwipeNotification: Boolean,
    val maxRetryCount: Int,
    val retryIntervalSecondList: List<Long>
)

data class RewardedInterstitialAdConfig(
    val enableOnBackPress: Boolean,
    val enableOnSwipeNotification: Boolean,
    val maxRetryCount: Int,
    val retryIntervalSecondList: List<Long>
)

/**
 * minDelay and maxDelay give a delay range, alongside the usual retry fields.
 */
data class AppOpenAdConfig(
    val minDelay: Long,
    val maxDelay: Long,
    val enableRetry: Boolean,
    val maxRetryCount: Int,
    val retryIntervalSecondList: List<Long>
)

data class RequestConsentConfig(
    val isEnabled: Boolean,
    val isDebug: Boolean,
    val testDeviceIds: List<String>
)
