package talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore;

/**
 * The component returned by generatedComponent() is cast to this type in Hilt_SoundMoreFragment.inject.
 */
public interface SoundMoreFragment_GeneratedInjector {
    void injectSoundMoreFragment(SoundMoreFragment soundMoreFragment);
}
