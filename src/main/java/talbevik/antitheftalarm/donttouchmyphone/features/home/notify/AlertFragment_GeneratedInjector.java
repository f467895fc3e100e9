package talbevik.antitheftalarm.donttouchmyphone.features.home.notify;

/**
 * Takes AlertFragment, which matches the cast in Hilt_AlertFragment.inject.
 */
public interface AlertFragment_GeneratedInjector {
    void injectAlertFragment(AlertFragment alertFragment);
}
