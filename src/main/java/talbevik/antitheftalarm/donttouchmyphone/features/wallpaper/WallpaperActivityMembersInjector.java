/*
 * Static setters that write the app-open ad manager, preferences and remote-config dependencies
 * straight into WallpaperActivity fields. Each call overwrites its field without a null check.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper;

import com.ixdavio.AppPreferences;
import com.ixdavio.admob.AppOpenAdManager;

import dagger.MembersInjector;

import config.RemoteConfigRepository;

public abstract class WallpaperActivityMembersInjector implements MembersInjector<WallpaperActivity> {
    public static void injectAppOpenAdManager(WallpaperActivity instance, AppOpenAdManager appOpenAdManager) {
        instance.appOpenAdManager = appOpenAdManager;
    }

    /**
     * The method is named injectPreferences, but the field it writes is appPreferences.
     */
    public static void injectPreferences(WallpaperActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectRemoteConfigRepository(WallpaperActivity instance, RemoteConfigRepository remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }
}
