package talbevik.antitheftalarm.donttouchmyphone.features.home.notify;

/**
 * Takes NotifyActiveFragment, which matches the cast in Hilt_NotifyActiveFragment.inject.
 */
public interface NotifyActiveFragment_GeneratedInjector {
    void injectNotifyActiveFragment(NotifyActiveFragment notifyActiveFragment);
}
