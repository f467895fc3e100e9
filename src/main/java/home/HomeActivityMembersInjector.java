/*
 * Static setters for the four fields that HomeActivity declares itself, each writing one field
 * directly.
 */
package home;

import app.alarm.NotificationHelper;

import com.ixdavio.AppPreferences;
import com.ixdavio.admob.AppOpenAdManager;

import config.RemoteConfigRepository;

import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity;

/**
 * Sets HomeActivity's own injected fields; the base activity's fields have their own injector.
 */
public final class HomeActivityMembersInjector {
    /**
     * Not instantiable; only the static setters are used.
     */
    private HomeActivityMembersInjector() {}

    /**
     * The method is named injectPreferences, but the field it sets is appPreferences.
     */
    public static void injectPreferences(HomeActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectRemoteConfigRepository(HomeActivity instance, RemoteConfigRepository remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }

    public static void injectAppOpenAdManager(HomeActivity instance, AppOpenAdManager appOpenAdManager) {
        instance.appOpenAdManager = appOpenAdManager;
    }

    public static void injectNotificationHelper(HomeActivity instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }
}
