package helper

import android.content.Context
import android.os.PowerManager

object PermissionHelper {
    /**
     * Whether the app may keep running in the background, which is what the auto-start setting
     * grants: the system reports it as the app being exempt from battery optimisation.
     */
    fun isGranted(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
}
