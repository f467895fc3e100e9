/*
 * Static setters that each write one dependency straight into a SplashActivity field. Together
 * they fill the activity's ads, analytics, app-open ad, preferences, wallpaper, network and
 * remote-config fields. Each call overwrites its field without a null check, so setting a field
 * twice keeps the last value.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.splash;

import com.ixdavio.AnalyticsLogger;
import com.ixdavio.AppPreferences;
import com.ixdavio.admob.AppOpenAdManager;

import dagger.MembersInjector;

import ads.AdsManager;
import config.RemoteConfigRepository;
import network.NetworkConnectionManager;
import wallpaper.sync.WallpaperRepository;

public abstract class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    public static void injectAdsManager(SplashActivity instance, AdsManager adsManager) {
        instance.adsManager = adsManager;
    }

    /**
     * The target field is analyticsManager even though the parameter type is AnalyticsLogger.
     */
    public static void injectAnalyticsLogger(SplashActivity instance, AnalyticsLogger analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectAppOpenAdManager(SplashActivity instance, AppOpenAdManager appOpenAdManager) {
        instance.appOpenAdManager = appOpenAdManager;
    }

    /**
     * The method name says preferences, but it writes the appPreferences field.
     */
    public static void injectPreferences(SplashActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectWallpaperRepository(SplashActivity instance, WallpaperRepository wallpaperRepository) {
        instance.wallpaperRepository = wallpaperRepository;
    }

    public static void injectNetworkConnectionManager(SplashActivity instance, NetworkConnectionManager networkConnectionManager) {
        instance.networkConnectionManager = networkConnectionManager;
    }

    public static void injectRemoteConfigRepository(SplashActivity instance, RemoteConfigRepository remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }
}
