package extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher

/**
 * Opens this app's page in the system settings, where its permissions are granted, through the
 * given launcher, so that its result comes back when the user returns.
 */
fun Context.openPermissionSettings(launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}
