package di;

import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity;

/**
 * The activity component, cast to this type in Hilt_HomeActivity.inject, injects HomeActivity.
 */
public interface HomeActivity_GeneratedInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
