/*
 * Turns each incoming push that carries a notification payload into an alarm notification from
 * NotificationHelper and posts it.
 */
package talbevik.antitheftalarm.donttouchmyphone.service

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.alarm.NotificationHelper

@AndroidEntryPoint
class FCMService : Hilt_FCMService() {
    @Inject
    lateinit var notificationHelper: NotificationHelper

    override fun onMessageReceived(message: RemoteMessage) {
        // Data-only messages have no notification part and are dropped here.
        if (message.notification != null) {
            // Posted under the push id: a later push replaces it and opening the app clears it.
            val notification =
                notificationHelper.buildAlarmNotification(
                    message.notification?.title, message.notification?.body
                )
            getSystemService(NotificationManager::class.java)!!.notify(6886, notification)
        }

    }

    /**
     * New registration tokens arrive here but are neither stored nor forwarded.
     */
    override fun onNewToken(token: String) {

    }
}
