package talbevik.antitheftalarm.donttouchmyphone.features.setting;

import app.alarm.TorchFlasher;
import app.alarm.VibrationController;

/**
 * Sets SettingActivity's own injected fields; the base fields are set by the base's injector.
 */
public final class SettingActivityMembersInjector {
    private SettingActivityMembersInjector() {
    }

    public static void injectTorchFlasher(SettingActivity instance, TorchFlasher torchFlasher) {
        instance.flashHelper = torchFlasher;
    }

    public static void injectVibrationController(SettingActivity instance, VibrationController vibrationController) {
        instance.vibrateHelper = vibrationController;
    }
}
