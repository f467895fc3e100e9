/*
 * Checks that NotificationHelper.createChannels() registers exactly three channels, each with the
 * expected id and importance level.
 */
package app.alarm

import android.app.NotificationManager
import android.content.Context
import antitheftalarm.donttouchmyphone.talbevik.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun createsTheServicePushAndFcmChannels() {
        NotificationHelper(context).createChannels()
        // Maps each channel id to its importance. Comparing the whole map means an extra or
        // missing channel fails the test as well as a wrong importance.
        val importance = context.getSystemService(NotificationManager::class.java)!!.notificationChannels.associate { it.id to it.importance }
        assertEquals(
            mapOf(
                "service_notification_channel_id" to NotificationManager.IMPORTANCE_LOW,
                context.getString(R.string.service_fcm_notification_channel_id) to NotificationManager.IMPORTANCE_HIGH,
                "push_notification_channel_id" to NotificationManager.IMPORTANCE_HIGH,
            ),
            importance
        )
    }
}
