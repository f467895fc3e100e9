package compat

import android.os.Build

/** The platform-version checks, one place for all. */
object VersionHelper {
    /** startForeground takes a foreground service type from Android 10. */
    fun supportsForegroundType() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun isAndroid12OrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** POST_NOTIFICATIONS is a runtime permission from Android 13. */
    fun isNotificationPermissionRequired() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
