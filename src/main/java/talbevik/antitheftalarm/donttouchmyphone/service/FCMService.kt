package talbevik.antitheftalarm.donttouchmyphone.service

import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.alarm.NotificationHelper

@AndroidEntryPoint
class FCMService : Hilt_FCMService() {
    @Inject
    lateinit var notificationHelper: NotificationHelper

    override fun onMessageReceived(message: RemoteMessage) {
        // Data-only messages are ignored; only a notification payload builds an alarm.
        if (message.notification != null) {
            notificationHelper.buildAlarmNotification(
                message.notification?.c(), message.notification?.a()
            )
        }

    }

    /**
     * The token is neither stored nor sent anywhere.
     */
    override fun onNewToken(token: String) {

    }
}
