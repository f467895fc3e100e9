package di;

import talbevik.antitheftalarm.donttouchmyphone.features.uninstall.UninstallActivity;

/**
 * Injects UninstallActivity's members; the activity component implements it.
 */
public interface UninstallActivityInjector {
    void injectUninstallActivity(UninstallActivity uninstallActivity);
}
