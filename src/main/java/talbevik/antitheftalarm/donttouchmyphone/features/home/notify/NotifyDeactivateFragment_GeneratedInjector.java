package talbevik.antitheftalarm.donttouchmyphone.features.home.notify;

/**
 * Takes NotifyDeactivateFragment, which matches the cast in Hilt_NotifyDeactivateFragment.inject.
 */
public interface NotifyDeactivateFragment_GeneratedInjector {
    void injectNotifyDeactivateFragment(NotifyDeactivateFragment notifyDeactivateFragment);
}
