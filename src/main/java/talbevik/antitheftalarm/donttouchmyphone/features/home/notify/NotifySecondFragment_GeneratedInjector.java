package talbevik.antitheftalarm.donttouchmyphone.features.home.notify;

/**
 * Takes NotifyActiveFragment, which matches the cast in Hilt_NotifySecondFragment.inject.
 */
public interface NotifySecondFragment_GeneratedInjector {
    void injectNotifyActiveFragment(NotifyActiveFragment notifyActiveFragment);
}
