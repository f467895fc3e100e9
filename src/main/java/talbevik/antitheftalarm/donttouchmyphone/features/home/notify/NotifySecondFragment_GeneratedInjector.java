package talbevik.antitheftalarm.donttouchmyphone.features.home.notify;

/**
 * Takes NotifyActiveFragment, which matches the cast in Hilt_NotifySecondFragment.inject.
 */
public interface NotifySecondFragment_GeneratedInjector {
    void inject(NotifyActiveFragment notifyActiveFragment);
}
