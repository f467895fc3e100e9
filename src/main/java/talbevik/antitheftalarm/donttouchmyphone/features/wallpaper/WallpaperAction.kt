/*
 * Commands the view model emits through actionFlow for wallpaper screens.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper

sealed class WallpaperAction {
    object CheckNetworkAction : WallpaperAction()
    object SetWallpaperAction : WallpaperAction()
}
