/*
 * Restarts MyService after the device finishes booting, but only when the stored isRunningService
 * flag is set. On Android O and later it starts as a foreground service, and any exception from
 * that call is only logged. Older versions use a plain startService.
 */
package talbevik.antitheftalarm.donttouchmyphone.receiver

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.ixdavio.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import javax.inject.Inject

@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {
    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent or context means nothing starts, through the safe calls.
        intent?.let {
            if (it.action == Intent.ACTION_BOOT_COMPLETED && appPreferences.isRunningService) {
                val service = Intent(context, MyService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        // Only this branch is wrapped in try, so a failure here does not escape
                        // onReceive.
                        context?.startForegroundService(service)
                    } catch (e: Exception) {
                        Log.d("jordan", e.toString())
                    }
                } else {
                    context?.startService(service)
                }
            }
        }
    }
}
