/*
 * Provider that returns the wallpaper-share view-model name from WallpaperShareViewModelModule.
 * The static getter works without an instance and throws NullPointerException if the result is
 * null.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallpaperShareViewModelNameProvider implements Provider<String> {
    public static String getWallpaperShareViewModelName() {
        return Preconditions.checkNotNullFromProvides(WallpaperShareViewModelModule.provideWallpaperShareViewModelName());
    }

    @Override
    public String get() {
        return getWallpaperShareViewModelName();
    }
}
