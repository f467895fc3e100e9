package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper

import event.BaseEvent

/**
 * The view model's sendEvent override only ever sends ApplyEvent.
 */
sealed class WallpaperEvent : BaseEvent {
    object ShareEvent : WallpaperEvent()
    object ApplyEvent : WallpaperEvent()
    object SaveEvent : WallpaperEvent()
}
