package di;

import talbevik.antitheftalarm.donttouchmyphone.features.uninstall.ReasonUninstallActivity;

/**
 * Injects ReasonUninstallActivity's members; the activity component implements it.
 */
public interface ReasonUninstallActivityInjector {
    void injectReasonUninstallActivity(ReasonUninstallActivity reasonUninstallActivity);
}
