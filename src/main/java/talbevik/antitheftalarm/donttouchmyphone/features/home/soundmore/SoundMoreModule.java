package talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore;

import dagger.Provides;

public final class SoundMoreModule {
    private SoundMoreModule() {}

    @Provides
    public static String provideViewModelName() {
        return "talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreViewModel";
    }
}
