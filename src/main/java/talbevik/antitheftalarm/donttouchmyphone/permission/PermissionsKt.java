/*
 * Answers permission queries for a Context as Kotlin extension functions, which is why the
 * receiver is checked under the name "<this>".
 */
package talbevik.antitheftalarm.donttouchmyphone.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import helper.PermissionHelper;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import compat.VersionHelper;

public abstract class PermissionsKt {
    public static final boolean hasPermission(Context context, PermissionResult permission) {

        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(permission, "permission");

        // Granted maps to the notification check and Denied to PermissionHelper's check; any other
        // PermissionResult value throws NoWhenBranchMatchedException.
        if (Intrinsics.areEqual(permission, PermissionResult.Granted.INSTANCE)) {
            return hasNotificationPermission(context);

        } else if (Intrinsics.areEqual(permission, PermissionResult.Denied.INSTANCE)) {
            return PermissionHelper.INSTANCE.isGranted(context);

        } else {
            throw new NoWhenBranchMatchedException();
        }
    }


    public static final boolean hasNotificationPermission(Context context) {

        Intrinsics.checkNotNullParameter(context, "<this>");

        // Short-circuits to true when VersionHelper reports the notification permission is not
        // required, so POST_NOTIFICATIONS is only checked otherwise.
        return !VersionHelper.INSTANCE.isNotificationPermissionRequired() ||
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
}
