/*
 * Robolectric tests of TorchFlasher on one fake camera, "0". They sample the torch state to see
 * that it turns on and off while flashing and stays off after stop(). They also check that a
 * start() made right after a stop() keeps flashing, even when the stop's coroutine runs late.
 */
package app.alarm

import android.content.Context
import android.hardware.camera2.CameraManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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

    private val manager = context.getSystemService(CameraManager::class.java)!!
    /**
     * Registers camera "0" so that torch calls on the camera manager have a device to act on.
     */
    private val camera = shadowOf(manager).apply { addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics()) }

    /**
     * Samples the torch every 5 ms for up to three seconds and passes once both an on and an off
     * state have been seen.
     */
    private fun assertFlashes() {
        val states = mutableSetOf<Boolean>()
        val deadline = System.currentTimeMillis() + 3000
        while (states.size < 2 && System.currentTimeMillis() < deadline) {
            states += camera.getTorchMode("0")
            Thread.sleep(5)
        }
        assertTrue("torch went on and off", states.size == 2)
    }

    @Test
    fun strobeTogglesTheTorchUntilStopped() {
        manager.setTorchMode("0", false)
        val flasher = TorchFlasher(context)

        flasher.start(FlashMode.StrobeMode.code)
        assertFlashes()

        flasher.stop()
        // Waits 300 ms for any toggle already in flight, then checks that the torch stays off over
        // about 1.6 s (40 samples × 40 ms).
        Thread.sleep(300)
        repeat(40) {
            assertFalse(camera.getTorchMode("0"))
            Thread.sleep(40)
        }
    }

    @Test
    fun aStartRightAfterAStopStillFlashes() {
        manager.setTorchMode("0", false)
        val flasher = TorchFlasher(context)
        flasher.start(FlashMode.PulseMode.code)
        // Keeps the background threads busy, so stop()'s own coroutine runs after the next start().
        val busy = List(maxOf(2, Runtime.getRuntime().availableProcessors())) {
            CoroutineScope(Dispatchers.Default).launch { Thread.sleep(300) }
        }

        flasher.stop()
        flasher.start(FlashMode.PulseMode.code)

        // Once the busy coroutines end and 300 ms pass, the late stop has had time to run, yet the
        // torch must still flash, so that stop must not end the newer start.
        runBlocking { busy.joinAll() }
        Thread.sleep(300)
        assertFlashes()
        flasher.stop()
    }
}
