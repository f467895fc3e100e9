package util

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.ixdavio.AppPreferences
import talbevik.antitheftalarm.donttouchmyphone.receiver.RelaunchServiceReceiver
import talbevik.antitheftalarm.donttouchmyphone.worker.KeepAppRunningWorker
import talbevik.antitheftalarm.donttouchmyphone.worker.ServiceCheckWorker

/**
 * What runs beside MyService while protection is on: KeepAppRunningWorker keeps the app's process
 * going, ServiceCheckWorker starts the service again if it has died, and so does
 * RelaunchServiceReceiver on a repeating alarm. release ends all three.
 */
class ServiceHelper {
    fun prepare(service: Service) {
        WorkManager.getInstance(service).enqueueUniqueWork(
            KEEP_APP_RUNNING, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(KeepAppRunningWorker::class.java)
        )
    }

    fun bindService(service: Service) {
        WorkManager.getInstance(service).enqueueUniqueWork(
            SERVICE_CHECK, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(ServiceCheckWorker::class.java)
        )
    }

    /** Once protection is armed and stored as running, the relaunch alarm is set. */
    fun applyPreferences(appPreferences: AppPreferences, context: Context) {
        if (!appPreferences.isRunningService) return
        context.getSystemService(AlarmManager::class.java)!!.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
            AlarmManager.INTERVAL_FIFTEEN_MINUTES,
            relaunchIntent(context)
        )
    }

    fun release(service: Service) {
        WorkManager.getInstance(service).apply {
            cancelUniqueWork(KEEP_APP_RUNNING)
            cancelUniqueWork(SERVICE_CHECK)
        }
        service.getSystemService(AlarmManager::class.java)!!.cancel(relaunchIntent(service))
    }

    private fun relaunchIntent(context: Context) = PendingIntent.getBroadcast(
        context, 0, Intent(context, RelaunchServiceReceiver::class.java), PendingIntent.FLAG_IMMUTABLE
    )

    private companion object {
        const val KEEP_APP_RUNNING = "KeepAppRunningWorker"
        const val SERVICE_CHECK = "ServiceCheckWorker"
    }
}
