package talbevik.antitheftalarm.donttouchmyphone.features.setting;

/**
 * Injects SettingActivity's members; the activity component implements it.
 */
public interface SettingActivityInjector {
    void injectSettingActivity(SettingActivity settingActivity);
}
