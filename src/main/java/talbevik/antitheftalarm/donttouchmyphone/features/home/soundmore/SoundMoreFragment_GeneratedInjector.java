package talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore;

/**
 * The component returned by b() is cast to this type in Hilt_SoundMoreFragment.inject.
 */
public interface SoundMoreFragment_GeneratedInjector {
    void injectSoundMoreFragment(SoundMoreFragment soundMoreFragment);
}
