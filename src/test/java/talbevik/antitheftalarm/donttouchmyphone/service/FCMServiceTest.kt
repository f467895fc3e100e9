/*
 * Robolectric test of which incoming FCM payloads make FCMService.onMessageReceived post a
 * notification. Messages are built from raw Bundle keys, and the shadow NotificationManager
 * records what is posted. skipInjection stops Hilt from filling the service, so the
 * NotificationHelper is set on the bare instance before create() runs.
 */
package talbevik.antitheftalarm.donttouchmyphone.service

import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import antitheftalarm.donttouchmyphone.talbevik.R
import app.alarm.NotificationHelper
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Each pair becomes a string extra in the Bundle that RemoteMessage wraps, so callers write
     * keys in their wire form, such as gcm.n.title.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })

    @Test
    fun pushMessagePostsItsNotificationAndDataOnlyMessagesNone() {
        val controller = Robolectric.buildService(FCMService::class.java)
        controller.get().apply {
            skipInjection(this)
            notificationHelper = NotificationHelper(app)
        }
        val service = controller.create().get()

        // A message with only a sender and no gcm.n keys is data-only, so nothing is posted.
        service.onMessageReceived(message("from" to "server"))
        assertTrue(notifications.allNotifications.isEmpty())

        // The gcm.n.e flag marks the payload as a notification message. Its title and body must
        // come through unchanged on the FCM notification channel.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "Title", "gcm.n.body" to "Body"))
        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.service_fcm_notification_channel_id), notification.channelId)
        assertEquals("Title", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Body", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
    }
}
