/*
 * A static setter stores the given instance in the receiver's field without checks, so that field
 * has to stay non-private and keep its name.
 */
package receiver;

import com.ixdavio.AppPreferences;

import talbevik.antitheftalarm.donttouchmyphone.receiver.BootReceiver;

/**
 * Puts the AppPreferences into BootReceiver.appPreferences.
 */
public final class BootReceiver_MembersInjector {
    public static void injectPreferences(BootReceiver instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
