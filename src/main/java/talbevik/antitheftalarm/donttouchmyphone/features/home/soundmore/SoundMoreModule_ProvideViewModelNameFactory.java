package talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore;

import javax.inject.Provider;

public final class SoundMoreModule_ProvideViewModelNameFactory implements Provider<String> {
    @Override
    public String get() {
        return provideViewModelName();
    }

    /**
     * get() delegates here, so both paths return the same name after the null check.
     */
    public static String provideViewModelName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SoundMoreModule.provideViewModelName());
    }
}
