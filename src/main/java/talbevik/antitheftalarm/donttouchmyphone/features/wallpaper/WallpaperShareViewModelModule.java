/*
 * Dagger module with a private constructor and one static provider that returns the
 * WallpaperShareViewModel class name as a string.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper;

import dagger.Module;
import dagger.Provides;

@Module
public final class WallpaperShareViewModelModule {
    private WallpaperShareViewModelModule() {}

    // Key under which the view model is registered.
    @Provides
    public static String provideWallpaperShareViewModelName() {
        return "talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperShareViewModel";
    }
}
