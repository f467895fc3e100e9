package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper

import event.BaseEvent

/**
 * The view model's sendEvent override only ever sends BackEvent.
 */
sealed class WallpaperEvent : BaseEvent {
    object OpenListEvent : WallpaperEvent()
    object BackEvent : WallpaperEvent()
    object OpenDetailEvent : WallpaperEvent()
}
