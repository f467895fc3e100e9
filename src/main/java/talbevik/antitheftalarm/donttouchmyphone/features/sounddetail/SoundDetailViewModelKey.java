package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail;

/**
 * The key under which the view model factory finds SoundDetailViewModel: its class name.
 */
public final class SoundDetailViewModelKey {
    private SoundDetailViewModelKey() {
    }

    public static String viewModelName() {
        return "talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailViewModel";
    }
}
