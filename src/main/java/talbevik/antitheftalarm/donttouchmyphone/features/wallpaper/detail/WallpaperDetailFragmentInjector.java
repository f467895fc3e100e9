package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.detail;

/**
 * generatedComponent() is cast to this type, so the generated component must implement it.
 */
public interface WallpaperDetailFragmentInjector {
    void injectWallpaperDetailFragment(WallpaperDetailFragment fragment);
}
