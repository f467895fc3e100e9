/*
 * Background job that ends an alarm session when its timer fires. It posts a notification and
 * records that the timer disabled protection. Then it either opens the home screen with an off
 * flag or stops the running service directly, depending on App.isBillingActive. It always returns
 * success, so WorkManager does not retry it.
 */
package talbevik.antitheftalarm.donttouchmyphone.worker

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.alarm.NotificationHelper
import com.ixdavio.AppPreferences
import com.ixdavio.isServiceRunning
import com.squareup.moshi.Moshi
import talbevik.antitheftalarm.donttouchmyphone.App
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import talbevik.antitheftalarm.donttouchmyphone.service.SensorMode

class DeactivateWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {

        val moshi = Moshi.Builder().build()
        val notificationHelper = NotificationHelper(applicationContext)
        val preferences = AppPreferences(applicationContext, moshi)
        notificationHelper.showPushNotification()
        // Saved before either branch, so it is stored even when no service turns out to be
        // running.
        preferences.isDisableByTimer = true

        if (App.isBillingActive) {
            HomeActivity.createBooleanIntent(applicationContext, "EXTRA_OFF_SERVICE_FROM_NOTIFICATION", true).apply {
                // NEW_TASK is needed to start an activity from a non-activity context, and
                // CLEAR_TASK removes any existing task first.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                applicationContext.startActivity(this)
            }
        }else{
            // The live service check and the stored flag must both be true, or nothing is stopped
            // or reset.
            if (isServiceRunning(applicationContext, MyService::class.java.name) && preferences.isRunningService) {
                preferences.isRunningService = false
                preferences.runningServiceType = SensorMode.ModeOff.code
                val intent = Intent(applicationContext, MyService::class.java)
                applicationContext.stopService(intent)
            }
        }

        return Result.success()
    }

}
