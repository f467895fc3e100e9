package home;

/**
 * The key under which the view model factories know HomeSharedViewModel: its class name.
 */
public final class HomeSharedViewModelKey {
    private HomeSharedViewModelKey() {}

    public static String getHomeSharedViewModelName() {
        return "talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel";
    }
}
