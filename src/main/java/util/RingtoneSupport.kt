package util

import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Setting a sound as the ringtone copies it into the shared audio collection. From Android 10 an
 * app may add its own files there without a storage permission, which this app does not ask for.
 */
object RingtoneSupport {
    fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

/** Undo puts the previous ringtone back, which needs the permission to write system settings. */
fun Fragment.isUndoUnavailable(): Boolean = !Settings.System.canWrite(requireContext())

/** Logs a failure in a coroutine instead of letting it crash the app. */
fun exceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
}
