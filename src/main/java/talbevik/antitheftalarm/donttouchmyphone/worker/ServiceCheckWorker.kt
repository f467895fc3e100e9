/*
 * Watchdog that restarts MyService when the preferences say it should run but the system reports
 * it is not running. After an initial wait it polls forever, so doWork never returns a Result and
 * ends only when the worker is cancelled or stopped. A failed foreground start clears the running
 * flag, which stops later restart attempts until something sets the flag again.
 */
package talbevik.antitheftalarm.donttouchmyphone.worker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.alarm.NotificationHelper
import com.ixdavio.AppPreferences
import com.ixdavio.isServiceRunning
import com.squareup.moshi.Moshi
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import kotlinx.coroutines.delay

class ServiceCheckWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    private val moshi: Moshi = Moshi.Builder().build();
    private val settings = AppPreferences(context, moshi)
    private val notifier: NotificationHelper = NotificationHelper(context)


    override suspend fun doWork(): Result {
        // Đợi 60 giây trước khi tiếp tục kiểm tra
        delay(60_000)

        while (true) {
            if (!isServiceRunning(applicationContext, MyService::class.java.name) && settings.isRunningService) {
                val serviceIntent: Intent = MyService.createIntent(applicationContext)
                // From Android O on, a background start must go through startForegroundService,
                // and the system can refuse it. The exception is therefore caught so the loop
                // keeps running.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        applicationContext.startForegroundService(serviceIntent)
                    } catch (e: Exception) {
                        settings.isRunningService = false
                        // Show push noti
                        notifier.showPushNotification()
                        Log.d("devtag", "$e")
                    }
                } else applicationContext.startService(serviceIntent)
            }

            delay(60_000) // Lặp lại kiểm tra mỗi 60 giây
        }
    }
}
