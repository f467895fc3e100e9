package android.app.wallpaper;

/**
 * An SDK 36 class that Robolectric's ShadowWallpaperManager names in its methods. The SDK 35
 * android-all jar that the tests run on lacks it, so without this empty class no WallpaperManager
 * can be made under Robolectric.
 */
public final class WallpaperDescription {
}
