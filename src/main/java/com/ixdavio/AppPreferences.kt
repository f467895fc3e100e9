/*
 * Keeps the app's persisted settings, counters and one-time flags in one private SharedPreferences
 * file, and exposes each as a Kotlin property. Every public property delegates with `by` to a
 * private delegate object built from that shared instance, so each read or assignment goes through
 * the delegate. The wallpaper list is stored as JSON text in one of these string properties.
 * saveWallpapers encodes it with Moshi, loadWallpapers decodes it, and both fall back to an empty
 * value when encoding or decoding fails.
 */
package com.ixdavio

import android.content.Context
import android.content.SharedPreferences
import com.ixdavio.model.WallpaperModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

/**
 * Built by constructor injection, so the application context and the Moshi instance come from the
 * injector rather than from callers.
 */
class AppPreferences @Inject constructor(
    applicationContext: Context,
    private val moshi: Moshi
) {
    private val context = applicationContext

    /**
     * Every preference below reads and writes this one file, named "private_shared" and opened in
     * MODE_PRIVATE, so two properties with the same key would overwrite each other.
     */
    private val sharedPreferences: SharedPreferences =
        applicationContext.getSharedPreferences("private_shared", Context.MODE_PRIVATE)

    /**
     * Each setting is a pair: a private delegate from the intPref, booleanPref, longPref or
     * stringPref helper, and a public var that forwards get and set to it through `by`. The lambda
     * returns the key string given to the helper.
     */
    private val openAppCountPref = sharedPreferences.intPref(0) { "KEY_OPEN_APP_COUNT" }
    var openAppCount: Int by openAppCountPref

    private val remoteConfigFirstTimeFetchPref =
        sharedPreferences.booleanPref(true) { "KEY_REMOTE_CONFIG_IS_FIRST_TIME_FETCH" }
    var isRemoteConfigFirstTimeFetch: Boolean by remoteConfigFirstTimeFetchPref

    private val systemLanguageCodePref =
        sharedPreferences.stringPref("") { "KEY_SYSTEM_LANGUAGE_CODE" }
    var systemLanguageCode: String by systemLanguageCodePref

    /**
     * Unlike most of the pairs, this one and adClickedCountPref pass no key lambda, so their key
     * is whatever the helper uses when none is given.
     */
    private val timeOfFirstAdClickedPref = sharedPreferences.longPref(0)
    var timeOfFirstAdClicked: Long by timeOfFirstAdClickedPref

    private val adClickedCountPref = sharedPreferences.intPref(0)
    var adClickedCount: Int by adClickedCountPref

    private val userPaidToRemoveAdsPref =
        sharedPreferences.booleanPref(default = false) { "KEY_USER_PAID_TO_REMOVE_ADS" }
    var isUserPaidToRemoveAds: Boolean by userPaidToRemoveAdsPref

    private val userRatedPref = sharedPreferences.booleanPref(default = false) { "KEY_RATED_APP" }
    var isUserRated: Boolean by userRatedPref

    private val deniedPermissionPref = sharedPreferences.booleanPref(default = false) { "key_denied_permission" }
    var deniedPermission: Boolean by deniedPermissionPref

    private val countNotificationPermissionPref = sharedPreferences.intPref(0) { "key_count_request_notification_permission" }
    var countNotificationPermission: Int by countNotificationPermissionPref

    private val startRateScriptPref = sharedPreferences.booleanPref(false) { "key_is_start_rate_script" }
    var isStartRateScript: Boolean by startRateScriptPref

    private val startShowPopupAskingPermissionPref = sharedPreferences.booleanPref(false) { "key_is_start_show_popup_asking_permission" }
    var isStartShowPopupAskingPermission: Boolean by startShowPopupAskingPermissionPref

    private val runningServicePref = sharedPreferences.booleanPref(false) { "key_is_running_service" }
    var isRunningService: Boolean by runningServicePref

    private val enableFlashPref = sharedPreferences.booleanPref(true) { "key_is_enable_flash" }
    var isEnableFlash: Boolean by enableFlashPref

    private val enableVibratePref = sharedPreferences.booleanPref(true) { "key_is_enable_vibrate" }
    var isEnableVibrate: Boolean by enableVibratePref

    private val autoExitAppPref = sharedPreferences.booleanPref(false) { "key_is_auto_exit_app" }
    var isAutoExitApp: Boolean by autoExitAppPref

    private val soundIdSelectedPref = sharedPreferences.intPref(-1) { "key_sound_id_selected" }
    var soundIdSelected: Int by soundIdSelectedPref

    private val countActivePref = sharedPreferences.intPref(0) { "key_count_active" }
    var countActive: Int by countActivePref

    private val flashTypePref = sharedPreferences.intPref(0) { "key_flash_type" }
    var flashType: Int by flashTypePref

    private val rateBelow4StarsPref = sharedPreferences.booleanPref(false) { "key_rate_below_4_stars" }
    var rateBelow4Stars: Boolean by rateBelow4StarsPref

    private val currentVolumePref = sharedPreferences.intPref(-1) { "key_current_volume" }
    var currentVolume: Int by currentVolumePref

    private val timePlaySoundPref = sharedPreferences.intPref(20) { "key_time_play_sound" }
    var timePlaySound: Int by timePlaySoundPref

    private val enableSoundPref = sharedPreferences.booleanPref(true) { "key_is_enable_sound" }
    var isEnableSound: Boolean by enableSoundPref

    private val dismissUserManualPref = sharedPreferences.booleanPref(false) { "key_is_dismiss_user_manual" }
    var isDismissUserManual: Boolean by dismissUserManualPref

    private val showIntroPref = sharedPreferences.booleanPref(false) { "isShowIntro" }
    var isShowIntro: Boolean by showIntroPref

    private val subscribedTopicPref = sharedPreferences.booleanPref(false) { "key_is_subscribed_topic" }
    var isSubscribedTopic: Boolean by subscribedTopicPref

    private val turnOffWakeUpPref = sharedPreferences.booleanPref(false) { "key_is_turn_off_wake_up" }
    var isTurnOffWakeUp: Boolean by turnOffWakeUpPref

    private val enableSetTimeDeactivatePref = sharedPreferences.booleanPref(false) { "key_enable_set_time_deactivate" }
    var enableSetTimeDeactivate: Boolean by enableSetTimeDeactivatePref

    private val disableByTimerPref = sharedPreferences.booleanPref(false) { "key_is_disable_by_timer" }
    var isDisableByTimer: Boolean by disableByTimerPref

    private val timeDeactivatePref = sharedPreferences.stringPref("0,0") { "key_time_start_deactivate" }
    var timeDeactivate: String by timeDeactivatePref

    private val requestedAutoStartPref = sharedPreferences.booleanPref(false) { "key_is_requested_auto_start" }
    var isRequestedAutoStart: Boolean by requestedAutoStartPref

    private val countEnablePickPocketPref = sharedPreferences.intPref(0) { "key_count_enable_pick_pocket" }
    var countEnablePickPocket: Int by countEnablePickPocketPref

    private val clickEnablePickPocketPref = sharedPreferences.booleanPref(false) { "key_is_click_enable_pick_pocket" }
    var isClickEnablePickPocket: Boolean by clickEnablePickPocketPref

    private val runningServiceTypePref = sharedPreferences.intPref(0) { "key_running_service_type" }
    var runningServiceType: Int by runningServiceTypePref

    private val firstShowUserManualAutoExitPref = sharedPreferences.booleanPref(false) { "key_is_first_show_user_manual_auto_exit" }
    var isFirstShowUserManualAutoExit: Boolean by firstShowUserManualAutoExitPref

    // How many times the remove-ads screen has been offered after the introduction
    private val timeToShowRemoveAdsPref = sharedPreferences.intPref(0) { "key_time_to_show_remove_ads" }
    var timeToShowRemoveAds: Int by timeToShowRemoveAdsPref

    //event pref
    private val eventPassSplashFirstPref = sharedPreferences.booleanPref(false) { "event_pass_splash_first" }
    var eventPassSplashFirst: Boolean by eventPassSplashFirstPref

    private val eventActiveFirstPref = sharedPreferences.booleanPref(false) { "event_active_first" }
    var eventActiveFirst: Boolean by eventActiveFirstPref

    private val eventDeactivateFirstPref = sharedPreferences.booleanPref(false) { "event_deactivate_first" }
    var eventDeactivateFirst: Boolean by eventDeactivateFirstPref

    private val eventOpenSettingFirstPref = sharedPreferences.booleanPref(false) { "event_open_setting_first" }
    var eventOpenSettingFirst: Boolean by eventOpenSettingFirstPref

    private val eventWakeUpFirstPref = sharedPreferences.booleanPref(false) { "event_wake_up_first" }
    var eventWakeUpFirst: Boolean by eventWakeUpFirstPref

    private val eventStopWakeUpFirstPref = sharedPreferences.booleanPref(false) { "event_stop_wake_up_first" }
    var eventStopWakeUpFirst: Boolean by eventStopWakeUpFirstPref

    // --- WALLPAPER logic chuẩn Moshi ---

    private val wallpaperPref = sharedPreferences.stringPref("") { "key_wallpaper_app" }
    /**
     * Holds the raw JSON written by saveWallpapers. Assigning it directly skips Moshi, so any text
     * that is not a blank string or a JSON list of WallpaperModel makes loadWallpapers return an
     * empty list.
     */
    var wallpaper: String by wallpaperPref

    /**
     * Serializes the whole list and replaces the stored value. An empty list is stored as the
     * empty string rather than as "[]".
     */
    fun saveWallpapers(listWallpaper: ArrayList<WallpaperModel>) {
        val json = if (listWallpaper.isEmpty()) {
            ""
        } else {
            // Any exception during serialization is swallowed, and the empty string is written in
            // its place. This replaces whatever list was stored before.
            try {
                // Builds the List<WallpaperModel> type so Moshi can pick an adapter for the
                // element type, which a plain List class cannot express.
                val type = Types.newParameterizedType(List::class.java, WallpaperModel::class.java)
                val listAdapter = moshi.adapter<List<WallpaperModel>>(type)
                listAdapter.toJson(listWallpaper)
            } catch (e: Exception) {
                ""
            }
        }
        // Assigning the delegated property is the only write, and it happens on every call,
        // including the empty and failing cases.
        wallpaper = json
    }

    /**
     * Reverses saveWallpapers. Blank text, the JSON literal null, or text Moshi rejects all give
     * an empty list, so callers never receive null.
     */
    fun loadWallpapers(): ArrayList<WallpaperModel> {
        val json = wallpaper
        // The stored value is a non-null String, so this check only catches empty or
        // whitespace-only text, such as what saveWallpapers writes for an empty list.
        val list: List<WallpaperModel> = if (json.isNullOrBlank()) {
            emptyList()
        } else {
            try {
                val type = Types.newParameterizedType(List::class.java, WallpaperModel::class.java)
                val listAdapter = moshi.adapter<List<WallpaperModel>>(type)
                // fromJson returns null when the document is the JSON literal null, so the elvis
                // operator turns that case into an empty list.
                listAdapter.fromJson(json) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
        // Copies the result into a new ArrayList, so the caller can change the returned list
        // without touching the stored JSON until saveWallpapers is called again.
        return list.toCollection(ArrayList())
    }

    /**
     * Returns a fresh WallpaperModel with its selected, default and downloaded flags set to true.
     * It is neither added to the stored list nor saved.
     */
    fun createDefaultWallpaper(): WallpaperModel = WallpaperModel(0, "").apply {
        setSelected(true)
        setDefault(true)
        setDownloaded(true)
    }

    companion object
}
