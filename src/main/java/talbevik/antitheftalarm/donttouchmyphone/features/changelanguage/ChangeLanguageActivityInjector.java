package talbevik.antitheftalarm.donttouchmyphone.features.changelanguage;

/**
 * Hilt_ChangeLanguageActivity casts its component to this type, so the activity component implements it.
 */
public interface ChangeLanguageActivityInjector {
    void injectChangeLanguageActivity(ChangeLanguageActivity activity);
}
