package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail;

/**
 * Hilt_SoundDetailActivity casts the activity component to this type to inject the activity.
 */
public interface SoundDetailActivityInjector {
    void injectSoundDetailActivity(SoundDetailActivity soundDetailActivity);
}
