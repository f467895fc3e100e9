package talbevik.antitheftalarm.donttouchmyphone.permission

import android.content.Context

/** Granted asks about notifications, Denied about running in the background (see PermissionsKt). */
fun hasPermission(context: Context, permission: PermissionResult) = PermissionsKt.hasPermission(context, permission)
