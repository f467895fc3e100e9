/*
 * Holds app configuration decoded from JSON by Moshi, mostly on/off flags plus two countdown
 * integers, a home title and two lists of integer ids. Each property is nullable, so a key that is
 * absent or null in the JSON becomes null here instead of failing the parse. Callers must choose
 * their own fallback for every value they read.
 */
package com.ixdavio.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigModel(
    @Json(name = "is_hide_navigation_bar")
    val hideNavigationBar:Boolean?,
    @Json(name = "is_hide_navigation_bar_language_and_intro")
    val hideNavigationBarLanguageAndIntro:Boolean?,
    @Json(name = "is_always_show_intro_and_language_screen")
    val alwaysShowIntroAndLanguageScreen:Boolean?,
    @Json(name = "is_enable_introduction_screen")
    val enableIntroductionScreen: Boolean?,
    @Json(name = "is_enable_language_screen")
    val enableLanguageScreen: Boolean?,
    @Json(name = "is_enable_app_shortcut")
    val enableAppShortcut:Boolean?,
    @Json(name = "is_enable_app_shortcut_uninstall")
    val enableAppShortcutUninstall:Boolean?,
    @Json(name = "is_enable_shortcut_deactivate")
    val enableShortcutDeactivate:Boolean?,
    @Json(name = "is_enable_open_app_ads_from_uninstall_shortcut")
    val enableOpenAppAdsFromUninstallShortcut:Boolean?,
    @Json(name = "is_enable_open_app_ads_from_shortcut")
    val enableOpenAppAdsFromShortcut:Boolean?,
    @Json(name = "is_show_skip_button_in_intro")
    val showSkipButtonInIntro:Boolean?,
    @Json(name = "is_show_button_reactive")
    val isShowButtonReactive:Boolean?,
    @Json(name = "is_disable_dialog_count_down")
    val disableDialogCountDown:Boolean?,
    @Json(name = "is_hide_list_sound")
    val hideListSound:Boolean?,
    @Json(name = "is_show_button_next_v2")
    val showButtonNextV2:Boolean?,
    @Json(name = "is_show_user_manual")
    val showUserManual:Boolean?,
    @Json(name = "is_show_button_done_in_language")
    val showButtonDoneInLanguage:Boolean?,
    @Json(name = "is_enabled_max_volume")
    val enabledMaxVolume:Boolean?,
    @Json(name = "time_count_down_active")
    val timeCountDown:Int?,
    @Json(name = "time_count_down_first_active")
    val timeCountDownFirstActive:Int?,
    @Json(name = "is_push_notification")
    val pushNotification:Boolean?,
    @Json(name = "is_show_sound_more")
    val showSoundMore:Boolean?,
    @Json(name = "is_enable_wallpaper")
    val enableWallpaper:Boolean?,
    @Json(name = "is_enable_setup_ringtone")
    val enableSetupRingtone:Boolean?,
    @Json(name = "title_app_home")
    val titleApp: String?,
    @Json(name = "list_sound_id")
    val listSoundId: List<Int>?,
    @Json(name = "list_wallpaper_id")
    val listWallpaperId: List<Int>?,
)
