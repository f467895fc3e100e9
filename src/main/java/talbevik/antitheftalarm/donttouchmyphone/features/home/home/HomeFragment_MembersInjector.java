/*
 * Writes the given AppOpenAdManager straight into HomeFragment's appOpenAdManager field.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home.home;

import com.ixdavio.admob.AppOpenAdManager;

import dagger.MembersInjector;

public abstract class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    public static void injectAppOpenAdManager(HomeFragment instance,
            AppOpenAdManager appOpenAdManager) {
        instance.appOpenAdManager = appOpenAdManager;
    }

}
