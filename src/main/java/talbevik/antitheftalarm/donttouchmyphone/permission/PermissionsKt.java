package talbevik.antitheftalarm.donttouchmyphone.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import helper.PermissionHelper;

import kotlin.NoWhenBranchMatchedException;

import kt.NullChecks;

import util.VersionChecks;

/**
 * Permission checks as extensions on Context.
 */
public abstract class PermissionsKt {
    public static final boolean hasPermission(Context context, PermissionResult permission) {

        NullChecks.checkNotNullParameter(context, "<this>");
        NullChecks.checkNotNullParameter(permission, "permission");

        // Granted maps to the notification check. Denied maps to PermissionHelper.isGranted.
        if (NullChecks.areEqual(permission, PermissionResult.Granted.INSTANCE)) {
            return hasNotificationPermission(context);

        } else if (NullChecks.areEqual(permission, PermissionResult.Denied.INSTANCE)) {
            return PermissionHelper.INSTANCE.isGranted(context);

        } else {
            // Any PermissionResult other than Granted or Denied throws.
            throw new NoWhenBranchMatchedException();
        }
    }


    /**
     * True when the OS version needs no runtime notification permission. Otherwise the
     * POST_NOTIFICATIONS grant is required.
     */
    public static final boolean hasNotificationPermission(Context context) {

        NullChecks.checkNotNullParameter(context, "<this>");

        return !VersionChecks.INSTANCE.requiresNotificationPermission() ||
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
}
