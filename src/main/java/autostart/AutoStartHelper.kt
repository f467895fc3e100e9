package autostart

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

/**
 * Phones whose makers stop apps in the background unless the user allows them to start by
 * themselves, in the maker's own settings screen.
 */
object AutoStartHelper {
    private val autoStartScreens = mapOf(
        "xiaomi" to ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        "oppo" to ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        "vivo" to ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        "huawei" to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        "honor" to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
        "letv" to ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
        "asus" to ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings"),
    )

    fun isSupportedDevice(): Boolean = Build.MANUFACTURER.lowercase() in autoStartScreens

    /** Whether one of the makers' auto-start screens is installed on this phone. */
    fun isAvailable(context: Context): Boolean = autoStartScreens.values.any {
        context.packageManager.resolveActivity(Intent().setComponent(it), PackageManager.MATCH_DEFAULT_ONLY) != null
    }
}
