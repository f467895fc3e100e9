/*
 * Holds static setters that store alarm, sensor, notification, analytics, config and preference
 * collaborators into a MyService instance's fields. Each call is one plain assignment, so callers
 * pick the order and a second call simply overwrites.
 */
package talbevik.antitheftalarm.donttouchmyphone.service;

import dagger.MembersInjector;

import app.alarm.AlarmSoundPlayer;
import app.alarm.MotionSensorListener;
import app.alarm.NotificationHelper;
import app.alarm.TorchFlasher;
import app.alarm.VibrationController;

import com.ixdavio.AnalyticsLogger;
import com.ixdavio.AppPreferences;

import config.RemoteConfigRepository;

/**
 * Each setter writes the one field of MyService that holds its parameter's
 * type.
 */
public abstract class MyService_MembersInjector implements MembersInjector {
    public static void injectNotificationHelper(MyService instance,
        NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    /**
     * The MotionSensorListener is kept in the field named sensorHelper, so code inside MyService
     * refers to it by that name.
     */
    public static void injectMotionSensorListener(MyService instance, MotionSensorListener sensorHelper) {
        instance.sensorHelper = sensorHelper;
    }

    public static void injectTorchFlasher(MyService instance, TorchFlasher flash) {
        instance.flash = flash;
    }

    public static void injectVibrationController(MyService instance, VibrationController vibrate) {
        instance.vibrate = vibrate;
    }

    public static void injectAnalyticsLogger(MyService instance, AnalyticsLogger analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    /**
     * The AlarmSoundPlayer lands in mediaPlayerHelper; like every setter here, it assigns whatever
     * it gets, null included, with no check.
     */
    public static void injectAlarmSoundPlayer(MyService instance,
        AlarmSoundPlayer mediaPlayerHelper) {
        instance.mediaPlayerHelper = mediaPlayerHelper;
    }

    public static void injectRemoteConfigRepository(MyService instance,
        RemoteConfigRepository remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }

    /**
     * AppPreferences goes to appPreferences, but the method name drops the App prefix, so search
     * for injectPreferences when tracing it.
     */
    public static void injectPreferences(MyService instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
