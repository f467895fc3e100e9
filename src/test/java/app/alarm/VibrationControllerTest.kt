/*
 * Checks that VibrationController's startVibration() sets the shadow vibrator vibrating and that
 * stopVibration() stops it.
 */
package app.alarm

import android.content.Context
import android.os.Vibrator
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VibrationControllerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun vibrateLoopsUntilStopped() {
        val vibrator = shadowOf(context.getSystemService(Vibrator::class.java))
        val controller = VibrationController(context)
        controller.startVibration()
        // The shadow reports vibrating right after the call, so no looper idling is needed.
        assertTrue(vibrator.isVibrating)
        controller.stopVibration()
        assertFalse(vibrator.isVibrating)
    }
}
