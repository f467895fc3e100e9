/*
 * Returns the splash view-model key string from SplashViewModelModule, and throws
 * NullPointerException if the module method returns null.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.splash;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashViewModelNameProvider implements Provider<String> {

    public static String getSplashViewModelName() {
        return Preconditions.checkNotNullFromProvides(SplashViewModelModule.provideSplashViewModelName());
    }

    @Override
    public String get() {
        return getSplashViewModelName();
    }
}
