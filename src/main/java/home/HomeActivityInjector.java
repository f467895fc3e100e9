package home;

import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity;

/**
 * The activity component, cast to this type in Hilt_HomeActivity.inject, injects HomeActivity.
 */
public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
