package talbevik.antitheftalarm.donttouchmyphone.features.splash;

import dagger.Module;
import dagger.Provides;

@Module
public final class SplashViewModelModule {
    /**
     * Only static providers are used, and the private constructor blocks instances.
     */
    private SplashViewModelModule() {}

    // Key under which the view model is registered.
    @Provides
    public static String provideSplashViewModelName() {
        return "talbevik.antitheftalarm.donttouchmyphone.features.splash.SplashViewModel";
    }
}
