/*
 * Starts MyService again on any broadcast it receives, without checking the intent's action. The
 * service must not already be running and isRunningService must be set. From Android O a
 * foreground start is used and its failures are only logged, and below O startService is called
 * directly.
 */
package talbevik.antitheftalarm.donttouchmyphone.receiver

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.ixdavio.AppPreferences
import com.ixdavio.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import javax.inject.Inject

@AndroidEntryPoint
class RelaunchServiceReceiver : Hilt_RelaunchServiceReceiver() {
    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Both conditions must hold: a service already running or a cleared flag means no start.
        if (!AppUtils.isServiceRunning(
                context, MyService::class.java.name
            ) && appPreferences.isRunningService
        ) {
            val service = Intent(context, MyService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    context.startForegroundService(service)
                } catch (e: Exception) {
                    Log.d("jordan", e.toString())
                }
            } else {
                context.startService(service)
            }
        }
    }
}
