/*
 * Static setters, one per field, that assign SoundDetailActivity's three injected fields; each
 * call overwrites what the field held.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail;

import app.alarm.AlarmSoundPlayer;
import app.alarm.TorchFlasher;
import app.alarm.VibrationController;

/**
 * Sets SoundDetailActivity's own injected fields; the base class fields are set by
 * BaseSimpleActivity's injector.
 */
public final class SoundDetailActivityMembersInjector {
    /**
     * Private, so the class is never instantiated and only its static methods are used.
     */
    private SoundDetailActivityMembersInjector() {
    }

    public static void injectAlarmSoundPlayer(SoundDetailActivity instance, AlarmSoundPlayer alarmSoundPlayer) {
        // Field names differ from their types: mediaPlayerHelper receives the AlarmSoundPlayer.
        instance.mediaPlayerHelper = alarmSoundPlayer;
    }

    public static void injectTorchFlasher(SoundDetailActivity instance, TorchFlasher torchFlasher) {
        instance.flashHelper = torchFlasher;
    }

    public static void injectVibrationController(SoundDetailActivity instance, VibrationController vibrationController) {
        instance.vibrateHelper = vibrationController;
    }
}
