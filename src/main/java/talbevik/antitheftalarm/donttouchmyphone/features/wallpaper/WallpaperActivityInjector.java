package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper;

/**
 * b() is cast to this type, so the generated component must implement it.
 */
public interface WallpaperActivityInjector {
    void injectWallpaperActivity(WallpaperActivity activity);
}
