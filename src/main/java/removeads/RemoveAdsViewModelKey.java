package removeads;

/**
 * The key under which the view model factories know RemoveAdsViewModel: its class name.
 */
public final class RemoveAdsViewModelKey {
    private RemoveAdsViewModelKey() {}

    public static String getRemoveAdsViewModelName() {
        return "talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsViewModel";
    }
}
