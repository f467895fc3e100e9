package com.ixdavio.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigModel(
    @Json(name = "is_hide_navigation_bar")
    val isHideNavigationBar:Boolean?,
    @Json(name = "is_hide_navigation_bar_language_and_intro")
    val isHideNavigationBarLanguageAndIntro:Boolean?,
    @Json(name = "is_always_show_intro_and_language_screen")
    val isAlwaysShowIntroAndLanguageScreen:Boolean?,
    @Json(name = "is_enable_introduction_screen")
    val isEnableIntroductionScreen: Boolean?,
    @Json(name = "is_enable_language_screen")
    val isEnableLanguageScreen: Boolean?,
    @Json(name = "is_enable_app_shortcut")
    val isEnableAppShortCut:Boolean?,
    @Json(name = "is_enable_app_shortcut_uninstall")
    val isEnableAppShortcutUninstall:Boolean?,
    @Json(name = "is_enable_shortcut_deactivate")
    val isEnableShortcutDeactivate:Boolean?,
    @Json(name = "is_enable_open_app_ads_from_uninstall_shortcut")
    val isEnableOpenAppAdsFromUninstallShortcut:Boolean?,
    @Json(name = "is_enable_open_app_ads_from_shortcut")
    val isEnableOpenAppAdsFromShortcut:Boolean?,
    @Json(name = "is_show_skip_button_in_intro")
    val isShowSkipButtonInIntro:Boolean?,
    @Json(name = "is_show_button_reactive")
    val isShowButtonReactive:Boolean?,
    @Json(name = "is_disable_dialog_count_down")
    val isDisableDialogCountDown:Boolean?,
    @Json(name = "is_hide_list_sound")
    val isHideListSound:Boolean?,
    @Json(name = "is_show_button_next_v2")
    val isShowButtonNextV2:Boolean?,
    @Json(name = "is_show_user_manual")
    val isShowUserManual:Boolean?,
    @Json(name = "is_show_button_done_in_language")
    val isShowButtonDoneInLanguage:Boolean?,
    @Json(name = "is_enabled_max_volume")
    val isEnabledMaxVolume:Boolean?,
    @Json(name = "time_count_down_active")
    val timeCountDown:Int?,
    @Json(name = "time_count_down_first_active")
    val timeCountDownFirstActive:Int?,
    @Json(name = "is_push_notification")
    val isPushNotification:Boolean?,
    @Json(name = "is_show_sound_more")
    val isShowSoundMore:Boolean?,
    @Json(name = "is_enable_wallpaper")
    val isEnableWallpaper:Boolean?,
    @Json(name = "is_enable_setup_ringtone")
    val isEnableSetupRingtone:Boolean?,
    @Json(name = "title_app_home")
    val titleApp: String?,
    @Json(name = "list_sound_id")
    val listSoundId: List<Int>?,
    @Json(name = "list_wallpaper_id")
    val listWallpaperId: List<Int>?,
)
