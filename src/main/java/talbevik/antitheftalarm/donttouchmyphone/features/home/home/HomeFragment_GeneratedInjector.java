package talbevik.antitheftalarm.donttouchmyphone.features.home.home;

/**
 * The component returned by generatedComponent() is cast to this type in Hilt_HomeFragment.inject.
 */
public interface HomeFragment_GeneratedInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
