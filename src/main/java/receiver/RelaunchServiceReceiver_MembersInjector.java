/*
 * The given preferences are assigned as they are, with no null check, so
 * RelaunchServiceReceiver.appPreferences must stay a non-private field with this exact name.
 */
package receiver;

import com.ixdavio.AppPreferences;

import talbevik.antitheftalarm.donttouchmyphone.receiver.RelaunchServiceReceiver;

/**
 * Puts the AppPreferences into RelaunchServiceReceiver.appPreferences.
 */
public final class RelaunchServiceReceiver_MembersInjector {
    public static void injectPreferences(RelaunchServiceReceiver instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
