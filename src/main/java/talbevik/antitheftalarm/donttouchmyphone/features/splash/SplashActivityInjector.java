package talbevik.antitheftalarm.donttouchmyphone.features.splash;

/**
 * generatedComponent() is cast to this type, so the generated component must implement it.
 */
public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity activity);
}
