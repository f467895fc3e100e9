package ads.place

/**
 * Every ad slot the screens name. ACTION_ places show a full-screen ad before an action goes on,
 * ANCHORED_ places hold a banner at the screen's edge and INLINE_ places a native ad in the content.
 */
enum class AdPlace {
    ACTION_APPLY_SOUND,
    ACTION_APPLY_WALLPAPER_DETAIL,
    ACTION_BACK_FROM_SOUND_MORE,
    ACTION_BACK_SETTING,
    ACTION_BACK_SOUND_DETAIL,
    ACTION_BACK_TO_HOME,
    ACTION_BACK_WALLPAPER,
    ACTION_BACK_WALLPAPER_DETAIL,
    ACTION_CLOSE_UPGRADE_PREMIUM,
    ACTION_CLOSE_UPGRADE_PREMIUM_AFTER_INTRO,
    ACTION_NEXT_IN_INTRODUCTION,
    ACTION_OPEN_DETAIL_FROM_SOUND_MORE,
    ACTION_OPEN_SETTING,
    ACTION_OPEN_SOUND_DETAIL,
    ACTION_OPEN_SOUND_MORE,
    ACTION_OPEN_WALLPAPER,
    ACTION_OPEN_WALLPAPER_DETAIL,
    ACTION_SETUP_RINGTONE_SUCCESS,
    ACTION_SKIP_IN_INTRODUCTION,
    ACTION_STILL_UNINSTALL,
    ANCHORED_HOME,
    ANCHORED_INTRODUCTION,
    ANCHORED_LIST_WALLPAPERS,
    ANCHORED_REASON_UNINSTALL,
    ANCHORED_SETTING,
    ANCHORED_SOUND_DETAIL,
    ANCHORED_SOUND_MORE,
    ANCHORED_UNINSTALL,
    ANCHORED_WALLPAPER_DETAIL,
    INLINE_ACTIVATE_NOTIFICATION,
    INLINE_ALERT_SCREEN,
    INLINE_DEACTIVATE_NOTIFICATION,
    INLINE_DETAIL,
    INLINE_HOME,
    NONE;

    companion object factory {
        /** The config's place_name is the constant's name in lower case; an unknown name is NONE. */
        fun create(name: String): AdPlace =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: NONE
    }
}
