package talbevik.antitheftalarm.donttouchmyphone.features.introduction;

/**
 * Hilt_IntroductionFragment casts its component to this type, so the fragment component implements
 * it.
 */
public interface IntroductionFragmentInjector {
    void injectIntroductionFragment(IntroductionFragment fragment);
}
