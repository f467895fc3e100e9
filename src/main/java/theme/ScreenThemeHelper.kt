/*
 * Each call recomputes the next occurrence of the stored time and re-enqueues one unique periodic
 * job under WORK_NAME, so the latest setting replaces any earlier schedule. Turning the option off
 * cancels that job.
 */
package theme

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.ixdavio.AppPreferences
import com.ixdavio.parseFirstInt
import com.ixdavio.parseSecondInt
import java.util.Calendar
import java.util.concurrent.TimeUnit
import talbevik.antitheftalarm.donttouchmyphone.worker.DeactivateWorker

/**
 * Hands the settings screen's auto-deactivate choice on: while it is on, DeactivateWorker runs
 * every day at the stored "hour,minute"; while it is off, nothing is scheduled.
 */
class ScreenThemeHelper {
    fun update(appPreferences: AppPreferences, context: Context) {
        val workManager = WorkManager.getInstance(context)
        if (!appPreferences.enableSetTimeDeactivate) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }
        val now = Calendar.getInstance()
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, parseFirstInt(appPreferences.timeDeactivate))
            set(Calendar.MINUTE, parseSecondInt(appPreferences.timeDeactivate))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // A time not strictly after now moves to tomorrow. At 22:30 with a stored "7,15",
            // today's 07:15 has passed, so the job first runs after 8 h 45 min.
            if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        val request = PeriodicWorkRequestBuilder<DeactivateWorker>(1, TimeUnit.DAYS)
            .setInitialDelay(next.timeInMillis - now.timeInMillis, TimeUnit.MILLISECONDS)
            .build()
        // CANCEL_AND_REENQUEUE drops the existing job so the new initial delay takes effect.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request)
    }

    companion object {
        const val WORK_NAME = "DeactivateWorker"
    }
}
