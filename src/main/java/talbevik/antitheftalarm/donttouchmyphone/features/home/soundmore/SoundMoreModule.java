/*
 * Dagger module whose single static provider returns the SoundMoreViewModel class name as a
 * String; its private constructor blocks outside instantiation.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore;

import dagger.Module;
import dagger.Provides;

@Module
public final class SoundMoreModule {
    private SoundMoreModule() {}

    @Provides
    public static String provideViewModelName() {
        return "talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreViewModel";
    }
}
