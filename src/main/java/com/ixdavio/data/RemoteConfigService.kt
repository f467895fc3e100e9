package com.ixdavio.data

import android.os.Handler
import android.os.Looper
import com.ixdavio.data.model.AdPlaceModel
import com.ixdavio.data.model.AppConfigModel
import com.ixdavio.data.model.AppOpenAdConfigModel
import com.ixdavio.data.model.BannerAdConfigModel
import com.ixdavio.data.model.IAPConfigModel
import com.ixdavio.data.model.InterstitialAdConfigModel
import com.ixdavio.data.model.NativeAdConfigModel
import com.ixdavio.data.model.PreventAdClickConfigModel
import com.ixdavio.data.model.RequestConsentConfigModel
import com.ixdavio.data.model.RewardedAdConfigModel
import com.ixdavio.data.model.RewardedInterstitialAdConfigModel
import com.ixdavio.data.model.SplashScreenConfigModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject

/**
 * The source of the remote config: the app's default config, one JSON value a key, parsed with
 * Moshi into the config models. No remote config server is reached here, so a fetch completes on
 * these defaults. A key that is absent or does not parse reads as null (an empty list for the ad
 * places), and the repository then uses its own fallback.
 */
class RemoteConfigService @Inject constructor(moshi: Moshi) {

    // Generated adapters are used where they exist; the other models are read by reflection.
    private val moshi: Moshi = moshi.newBuilder().add(KotlinJsonAdapterFactory()).build()

    /**
     * The default config. It turns on every screen and row that the app gates behind a flag; each
     * value it leaves out takes the mapper's default. Ad places use the ad network's test units.
     */
    private val values: Map<String, String> = mapOf(
        "app_config" to """{"is_enable_app_shortcut":true,"is_enable_app_shortcut_uninstall":true,
            "is_enable_shortcut_deactivate":true,"is_show_user_manual":true,"is_push_notification":true,
            "is_show_sound_more":true,"is_enable_wallpaper":true,"is_enable_setup_ringtone":true}""",
        "iap_config" to """{"is_show_upgrade_premium":true}""",
        "ad_places_first" to adPlaces(),
        "splash_screen_config" to """{"admob_ad_type":"interstitial"}""",
        "placements" to """[{"place_name":"splash","ad_id":"ca-app-pub-3940256099942544/1033173712","ad_type":"interstitial","is_enable":true}]""",
    )

    private fun adPlaces(): String = ads.place.AdPlace.entries.filter { it != ads.place.AdPlace.NONE }.joinToString(",", "[", "]") {
        val name = it.name.lowercase()
        when {
            name.startsWith("action_") ->
                """{"place_name":"$name","ad_id":"ca-app-pub-3940256099942544/1033173712","ad_type":"interstitial","is_enable":true}"""
            name.startsWith("anchored_") ->
                """{"place_name":"$name","ad_id":"ca-app-pub-3940256099942544/9214589741","ad_type":"banner","is_enable":true,"banner_size":"adaptive"}"""
            else ->
                """{"place_name":"$name","ad_id":"ca-app-pub-3940256099942544/2247696110","ad_type":"native","is_enable":true,"native_template_size":"medium_cta_right"}"""
        }
    }

    /** Calls back with true on the main thread, since the defaults are already at hand. */
    fun fetchRemoteConfig(onComplete: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { onComplete(true) }
    }

    private inline fun <reified T> read(key: String): T? =
        values[key]?.let { runCatching { moshi.adapter(T::class.java).fromJson(it) }.getOrNull() }

    private fun readAdPlaces(key: String): List<AdPlaceModel> {
        val json = values[key] ?: return emptyList()
        val type = Types.newParameterizedType(List::class.java, AdPlaceModel::class.java)
        return runCatching { moshi.adapter<List<AdPlaceModel>>(type).fromJson(json) }.getOrNull().orEmpty()
    }

    fun getAdPlacesFirst(): List<AdPlaceModel> = readAdPlaces("ad_places_first")
    fun getAdPlacesSecond(): List<AdPlaceModel> = readAdPlaces("ad_places_second")
    fun getAdPlacesThird(): List<AdPlaceModel> = readAdPlaces("ad_places_third")
    fun getPlacements(): List<AdPlaceModel> = readAdPlaces("placements")

    fun getAppConfig(): AppConfigModel? = read("app_config")
    fun getIapConfig(): IAPConfigModel? = read("iap_config")
    fun getPreventAdClickConfig(): PreventAdClickConfigModel? = read("prevent_ad_click_config")
    fun getSplashScreenConfig(): SplashScreenConfigModel? = read("splash_screen_config")
    fun getNativeAdConfig(): NativeAdConfigModel? = read("native_ad_config")
    fun getBannerAdConfig(): BannerAdConfigModel? = read("banner_ad_config")
    fun getInterstitialAdConfig(): InterstitialAdConfigModel? = read("interstitial_ad_config")
    fun getRewardedAdConfig(): RewardedAdConfigModel? = read("rewarded_ad_config")
    fun getRewardedInterstitialAdConfig(): RewardedInterstitialAdConfigModel? = read("rewarded_interstitial_ad_config")
    fun getAppOpenAdConfig(): AppOpenAdConfigModel? = read("app_open_ad_config")
    fun getRequestConsentConfig(): RequestConsentConfigModel? = read("request_consent_config")
}
