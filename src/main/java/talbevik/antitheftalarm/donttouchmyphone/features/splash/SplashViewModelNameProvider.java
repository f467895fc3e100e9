package talbevik.antitheftalarm.donttouchmyphone.features.splash;

import i8.b_2;

import javax.inject.Provider;

/**
 * Returns the same fixed view model key from every get() call.
 */
public final class SplashViewModelNameProvider implements Provider<String> {

    public static String getSplashViewModelName() {
        return (String) b_2.c(SplashViewModelModule.provideSplashViewModelName());
    }

    @Override
    public String get() {
        return getSplashViewModelName();
    }
}
