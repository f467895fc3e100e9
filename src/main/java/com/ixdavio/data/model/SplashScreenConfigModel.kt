/*
 * The splash screen ad settings, parsed from splash_screen_config; the default config sets only
 * admob_ad_type, to interstitial, and the other eight fields keep null.
 */
package com.ixdavio.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A value of the wrong JSON type makes the generated adapter throw, and RemoteConfigService's
 * runCatching then turns the whole read into null.
 */
@JsonClass(generateAdapter = true)
data class SplashScreenConfigModel(
    @Json(name = "load_ads_timeout") val loadAdsTimeout: Long? = null,
    @Json(name = "time_min_show_app") val timeMinShowApp: Long? = null,
    @Json(name = "adx_ad_type") val adxAdType: String? = null,
    @Json(name = "admob_ad_type") val admobAdType: String? = null,
    @Json(name = "auto_show_ads_when_fetch_ad_time_out_time") val autoShowAdsWhenFetchAdTimeOutTime: Long? = null,
    @Json(name = "is_main_app_showing_current_ad_when_coming_back") val isMainAppShowingCurrentAdWhenComingBack: Boolean? = null,
    @Json(name = "max_retry_count") val maxRetryCount: Int? = null,
    @Json(name = "retry_delay_in_millis") val retryDelayInMillis: Long? = null,
    @Json(name = "is_enable_retry") val isEnableRetry: Boolean? = null,
)
