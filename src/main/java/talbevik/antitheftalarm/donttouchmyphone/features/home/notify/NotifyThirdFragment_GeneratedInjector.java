package talbevik.antitheftalarm.donttouchmyphone.features.home.notify;

/**
 * Takes NotifyDeactivateFragment, which matches the cast in Hilt_NotifyThirdFragment.inject.
 */
public interface NotifyThirdFragment_GeneratedInjector {
    void injectNotifyDeactivateFragment(NotifyDeactivateFragment notifyDeactivateFragment);
}
