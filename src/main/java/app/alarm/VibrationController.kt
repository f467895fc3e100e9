/*
 * Drives the device vibrator with a fixed buzz pattern that repeats until stopVibration cancels
 * it.
 */
package app.alarm

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import javax.inject.Inject

class VibrationController @Inject constructor(
    private val context: Context
) {
    /**
     * Resolved on first use, through VibratorManager on API 31 and later or the older vibrator
     * service before that.
     */
    private val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun startVibration() {
        // The timings in milliseconds alternate off and on, starting with no delay. Amplitude 0
        // covers the gaps and 255 gives full strength during pulses. A repeat index of 0 loops the
        // whole waveform.
        val pattern = longArrayOf(0, 1200, 100, 1200, 100, 1200, 100, 500)
        val amplitude = intArrayOf(0, 255, 0, 255, 0, 255, 0, 255)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitude, 0))
        } else {
            // Before API 26 amplitudes are unsupported, so the same timings play at default
            // strength.
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, 0)
        }
    }

    fun stopVibration() {
        vibrator.cancel()
    }
}
