package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper;

/**
 * generatedComponent() is cast to this type, so the generated component must implement it.
 */
public interface WallpaperActivityInjector {
    void injectWallpaperActivity(WallpaperActivity activity);
}
