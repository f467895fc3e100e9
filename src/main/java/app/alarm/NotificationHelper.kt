/*
 * Creates the app's notification channels and builds or posts its notifications: an ongoing
 * service notification, an alarm notification on the FCM service channel, custom-layout status
 * notifications and a push prompt. On Android 8 and later, createChannels() must run before the
 * channel-based notifications can appear, because the platform drops posts to unknown channels.
 * The PendingIntents and layout choices are fixed once, at construction, and every builder shares
 * them.
 */
package app.alarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.TimeUtils
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import javax.inject.Inject
import compat.VersionHelper

class NotificationHelper @Inject constructor(
    private val context: Context
) {

    /**
     * Android 12 and later require each PendingIntent to state its mutability, so FLAG_IMMUTABLE
     * is used there. Below that, FLAG_UPDATE_CURRENT lets a matching PendingIntent take the newest
     * extras. This field must stay above alarmIntent and homeIntent, because property initializers
     * run in declaration order.
     */
    private val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_IMMUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

    /**
     * On Android 8 and later this sets up three channels: the low-importance service channel here,
     * then the high-importance FCM and push channels. Re-creating an existing ID only updates its
     * name and description, so the importance given applies only when a channel is first created.
     */
    fun createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_SERVICE_CHANNEL_ID,
                STR_NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                setDescription("service")
            }
            context.getSystemService(NotificationManager::class.java)!!
                .createNotificationChannel(channel)
        }
        createServiceChannel()
        createPushChannel()
    }

    /**
     * Posts the push prompt on the push channel under ID 6886, replacing any earlier prompt with
     * that ID. Both views show the current time and the tap prompt. Tapping opens HomeActivity
     * through homeIntent, and auto-cancel then removes the notification.
     */
    fun showPushNotification() {
        val notifyView =
            RemoteViews(context.packageName, deactivateCollapseLayout).apply {
                setTextViewText(R.id.timeNotify, TimeUtils.getNotifyTime())
                setTextViewText(
                    R.id.detailNotify,
                    context.getString(R.string.notify_touch_here_to_active)
                )
            }
        val notifyViewExpand =
            RemoteViews(context.packageName, deactivateExpandLayout).apply {
                setTextViewText(R.id.timeNotify, TimeUtils.getNotifyTime())
                setTextViewText(
                    R.id.detailNotify,
                    context.getString(R.string.notify_touch_here_to_active)
                )
            }
        val builder = NotificationCompat.Builder(
            context,
            NOTIFICATION_PUSH_CHANNEL_ID
        ).apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentIntent(homeIntent)
            // Priority only matters on Android 7.1 and below; from Android 8 the push channel's
            // high importance decides how the notification appears.
            priority = NotificationCompat.PRIORITY_MAX
            setCustomContentView(notifyView)
            setCustomBigContentView(notifyViewExpand)
            setCustomHeadsUpContentView(notifyView)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setContentText(context.getString(R.string.notify_touch_here_to_active))
            setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            setAutoCancel(true)
            // Nothing of this notification is shown on a secure lock screen.
            setVisibility(NotificationCompat.VISIBILITY_SECRET)
        }
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        val newNotification = builder.build()
        notificationManager.notify(
            6886,
            newNotification
        )
    }

    /**
     * Opens HomeActivity in a fresh task, clearing any existing one, and marks the launch with
     * EXTRA_OFF_SERVICE_FROM_NOTIFICATION. PendingIntent matching ignores extras, and both intents
     * here target HomeActivity. The distinct request codes 111 and 112 therefore keep this intent
     * and homeIntent from being treated as the same PendingIntent.
     */
    private val alarmIntent =
        PendingIntent.getActivity(
            context,
            111,
            Intent(context, HomeActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                putExtra("EXTRA_OFF_SERVICE_FROM_NOTIFICATION", true)
            },
            pendingIntentFlags
        )

    private val homeIntent =
        PendingIntent.getActivity(
            context,
            112,
            Intent(context, HomeActivity::class.java),
            pendingIntentFlags
        )

    /**
     * Below Android 12, one layout serves both the collapsed and expanded views; from Android 12,
     * each size has its own layout. The deactivate layouts below follow the same split.
     */
    private val collapseLayout =
        if (VersionHelper.isAndroid12OrAbove()) R.layout.layout_notification_collapse
        else R.layout.layout_notification_android12_below

    private val expandLayout =
        if (VersionHelper.isAndroid12OrAbove()) R.layout.layout_notification_expand
        else R.layout.layout_notification_android12_below

    private val deactivateCollapseLayout =
        if (VersionHelper.isAndroid12OrAbove()) R.layout.layout_notification_deactivate_collapse else R.layout.layout_notification_deactivate_android12_below
    private val deactivateExpandLayout =
        if (VersionHelper.isAndroid12OrAbove()) R.layout.layout_notification_deactivate_expand else R.layout.layout_notification_deactivate_android12_below

    private fun createServiceChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID comes from a string resource, and buildAlarmNotification() reads the
            // same resource, which ties both to this channel.
            val channel = NotificationChannel(
                context.getString(R.string.service_fcm_notification_channel_id),
                "Service FCM Notification",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setDescription("service")
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            }
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createPushChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_PUSH_CHANNEL_ID,
                "Push Notification",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setDescription("Push")
            }
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Builds the notification but does not post it. A null title falls back to the app name, and a
     * null message to empty text.
     */
    fun buildAlarmNotification(title: String?, message: String?): Notification {
        return NotificationCompat.Builder(
            context,
            context.getString(R.string.service_fcm_notification_channel_id)
        )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title ?: context.getString(R.string.splash_app_name))
            .setContentText(message ?: "")
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setContentIntent(homeIntent).build()
    }

    /**
     * Builds, without posting, an ongoing notification on the low-importance service channel that
     * the user cannot swipe away; it has no body text and no tap action.
     */
    fun buildServiceNotification(): Notification {
        return NotificationCompat.Builder(
            context,
            NOTIFICATION_SERVICE_CHANNEL_ID
        ).apply {
            setSmallIcon(R.drawable.ic_notification)
            priority = NotificationCompat.PRIORITY_LOW
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setContentTitle(context.getString(R.string.splash_app_name))
            setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            setOngoing(true)
        }.build()
    }

    /**
     * Posts under NOTIFICATION_ID, so each call replaces the previous one, and it stays until
     * cancelled by that ID. Type 0 shows the deactivate prompt, and every other type shows the
     * thief message. Only type 1 with isThief uses the high-importance push channel, and only type
     * 0 without isThief gets minimum priority. E.g. type 1 with isThief false gives the thief
     * message on the service channel at maximum priority.
     */
    fun showNotification(type: Int, isThief: Boolean) {
        val message =
            if (type == 0) R.string.notify_touch_here_to_deactive else R.string.notify_message_detected_thief
        val channelId =
            if (type == 1 && isThief) NOTIFICATION_PUSH_CHANNEL_ID else NOTIFICATION_SERVICE_CHANNEL_ID
        val notifyViewCollapse =
            RemoteViews(
                context.packageName, collapseLayout
            ).apply {
                setTextViewText(
                    R.id.contentNotify,
                    context.getString(message)
                )
            }
        val notifyView =
            RemoteViews(
                context.packageName, expandLayout
            ).apply {
                setTextViewText(
                    R.id.contentNotify,
                    context.getString(message)
                )
            }
        val builder = NotificationCompat.Builder(
            context,
            channelId
        ).apply {
            setSmallIcon(R.drawable.ic_notification)
            // Tapping goes through alarmIntent, which restarts HomeActivity with the service-off
            // extra.
            setContentIntent(alarmIntent)
            priority = if (type == 0 && !isThief) {
                NotificationCompat.PRIORITY_MIN
            } else {
                NotificationCompat.PRIORITY_MAX
            }
            setCustomContentView(notifyViewCollapse)
            setCustomBigContentView(notifyView)
            setCustomHeadsUpContentView(notifyViewCollapse)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setContentText(context.getString(message))
            setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            setVisibility(NotificationCompat.VISIBILITY_SECRET)
            setOngoing(true)
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Cancelling an ID with no posted notification has no effect.
     */
    fun cancelNotification(id: Int) {
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        notificationManager.cancel(id)
    }

    companion object {
        /**
         * Shared by every showNotification() call. The push prompt uses its own ID, so both can be
         * on screen at once.
         */
        private const val NOTIFICATION_ID = 1337
        private const val NOTIFICATION_SERVICE_CHANNEL_ID = "service_notification_channel_id"
        private const val NOTIFICATION_PUSH_CHANNEL_ID = "push_notification_channel_id"

        private const val STR_NOTIFICATION_CHANNEL_NAME = "Service Notification"
    }
}
