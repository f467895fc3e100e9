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
 * Each setter writes one field of MyService, the one of its parameter's type, whatever the method
 * is named.
 */
public abstract class MyService_MembersInjector implements MembersInjector {
    public static void injectAlarmScheduler(MyService instance,
        NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    public static void injectSmsHandler(MyService instance, MotionSensorListener sensorHelper) {
        instance.sensorHelper = sensorHelper;
    }

    public static void injectRingtonePlayer(MyService instance, TorchFlasher flash) {
        instance.flash = flash;
    }

    public static void injectBatteryMonitor(MyService instance, VibrationController vibrate) {
        instance.vibrate = vibrate;
    }

    public static void injectNotifier(MyService instance, AnalyticsLogger analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectLocationTracker(MyService instance,
        AlarmSoundPlayer mediaPlayerHelper) {
        instance.mediaPlayerHelper = mediaPlayerHelper;
    }

    public static void injectCallRecorder(MyService instance,
        RemoteConfigRepository remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }

    public static void injectPreferences(MyService instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
