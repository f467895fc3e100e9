package app.alarm

import android.content.Context
import android.hardware.camera2.CameraManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class TorchFlasherTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun strobeTogglesTheTorchUntilStopped() {
        val manager = context.getSystemService(CameraManager::class.java)!!
        val camera = shadowOf(manager)
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        manager.setTorchMode("0", false)
        val flasher = TorchFlasher(context)
        val states = mutableSetOf<Boolean>()

        flasher.start(FlashMode.StrobeMode.code)
        val deadline = System.currentTimeMillis() + 3000
        while (states.size < 2 && System.currentTimeMillis() < deadline) {
            states += camera.getTorchMode("0")
            Thread.sleep(5)
        }
        assertTrue("torch went on and off", states.size == 2)

        flasher.stop()
        Thread.sleep(300)
        repeat(40) {
            assertFalse(camera.getTorchMode("0"))
            Thread.sleep(40)
        }
    }
}
