package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper;

import i8.b_2;

import javax.inject.Provider;

/**
 * get() always yields the same key string for WallpaperShareViewModel.
 */
public final class WallpaperShareViewModelNameProvider implements Provider<String> {
    public static String getWallpaperShareViewModelName() {
        return (String) b_2.c(WallpaperShareViewModelModule.provideWallpaperShareViewModelName());
    }

    @Override
    public String get() {
        return getWallpaperShareViewModelName();
    }
}
