/*
 * Assigns dependencies to an App's fields, one static method per field; each only copies the value
 * it is given, so a null argument leaves that field null.
 */
package talbevik.antitheftalarm.donttouchmyphone;

import billing.BillingManager;

import dagger.MembersInjector;

import app.alarm.NotificationHelper;

public abstract class AppMembersInjector implements MembersInjector {
  public static void injectPreferences(App app, com.ixdavio.AppPreferences appPreferences) {
    app.appPreferences = appPreferences;
  }

  public static void injectBillingManager(App app, BillingManager billingManager) {
    app.billingManager = billingManager;
  }

  public static void injectNotificationHelper(App app, NotificationHelper notificationHelper) {
    app.notificationHelper = notificationHelper;
  }
}
