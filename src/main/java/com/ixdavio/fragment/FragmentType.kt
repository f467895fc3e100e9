package com.ixdavio.fragment

/**
 * The screens shown as fragments in the app's activities. Screens pass their own type with the
 * actions they send, so that their activity knows where an action came from.
 */
enum class FragmentType {
    Home, Alert, NotifyActive, NotifyDeactivate, SoundMore, Wallpaper, WallpaperDetail;

    /** The screen's name, as an extra of the intent that opens it. */
    fun tag(): String = name
}
