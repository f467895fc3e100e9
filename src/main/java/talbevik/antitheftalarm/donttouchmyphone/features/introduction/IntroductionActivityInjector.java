package talbevik.antitheftalarm.donttouchmyphone.features.introduction;

/**
 * Hilt_IntroductionActivity casts its component to this type, so the activity component implements it.
 */
public interface IntroductionActivityInjector {
    void injectIntroductionActivity(IntroductionActivity activity);
}
