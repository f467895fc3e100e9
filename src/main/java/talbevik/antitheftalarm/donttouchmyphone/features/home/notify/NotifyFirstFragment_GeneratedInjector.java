package talbevik.antitheftalarm.donttouchmyphone.features.home.notify;

/**
 * Takes AlertFragment, which matches the cast in Hilt_NotifyFirstFragment.inject.
 */
public interface NotifyFirstFragment_GeneratedInjector {
    void injectAlertFragment(AlertFragment alertFragment);
}
