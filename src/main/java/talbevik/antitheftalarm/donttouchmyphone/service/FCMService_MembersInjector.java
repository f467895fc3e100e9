/*
 * Puts the given NotificationHelper into FCMService's notificationHelper field with a plain
 * assignment, null included.
 */
package talbevik.antitheftalarm.donttouchmyphone.service;

import dagger.MembersInjector;

import app.alarm.NotificationHelper;

public abstract class FCMService_MembersInjector implements MembersInjector {
    public static void injectNotificationHelper(FCMService instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }
}
