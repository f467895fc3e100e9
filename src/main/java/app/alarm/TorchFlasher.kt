/*
 * Flashes the camera torch in a repeating strobe or pulse pattern, picked by a FlashMode code, on
 * a background coroutine until stop() is called. Starting either pattern cancels the other's job
 * and sets running, which the loops check on each cycle. stop() clears running, cancels the jobs,
 * waits for them to end and then turns the torch off. start() must run first, because it is the
 * only place cameraManager is set.
 */
package app.alarm

import android.content.Context
import android.hardware.camera2.CameraManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class TorchFlasher @Inject constructor(
    private val context: Context
) {

    /**
     * Set in start(); while it is still null, the torch calls throw on !!, and that exception is
     * caught and printed.
     */
    private var cameraManager: CameraManager? = null
    private var pulseJob: Job? = null
    private var strobeJob: Job? = null

    // Never assigned here; only cancelled in stop()
    private var pendingJob: Job? = null
    private var running = false

    /**
     * A code matching neither mode starts nothing, though cameraManager is still fetched.
     */
    fun start(flashMode: Int) {
        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        when (flashMode) {
            FlashMode.StrobeMode.code -> {
                startStrobe()
            }

            FlashMode.PulseMode.code -> {
                startPulse()
            }
        }
    }

    fun stop() {
        // The loops are cancelled at once, so a start() right after is not undone; the torch is
        // turned off once they have ended.
        running = false
        pendingJob?.cancel()
        pulseJob?.cancel()
        strobeJob?.cancel()
        // Captured now, so jobs launched by a later start() are not waited on here.
        val jobs = listOfNotNull(pendingJob, pulseJob, strobeJob)
        CoroutineScope(Dispatchers.Default).launch {
            jobs.joinAll()
            turnTorchOff()
        }
    }

    private fun startStrobe() {
        pulseJob?.cancel()
        strobeJob?.cancel()
        running = true
        // Each round runs eight 65 ms steps, ending with the torch off, then waits 900 ms: about
        // 520 + 900 = 1420 ms per round.
        strobeJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                // Four quick on/off flashes, then a longer pause
                val pattern = listOf(
                    true, false,
                    true, false,
                    true, false,
                    true, false
                )

                // Cancellation ends the loop at the next delay, even if a newer start() has set
                // running back to true.
                while (running) {
                    pattern.forEach { on ->
                        delay(65)
                        if (on) turnTorchOn() else turnTorchOff()
                    }
                    delay(900)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startPulse() {
        strobeJob?.cancel()
        pulseJob?.cancel()
        running = true
        // Each round is two 100 ms steps, on then off, plus a 250 ms pause: 450 ms per round.
        pulseJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                // One on/off flash, then a short pause
                val pattern = listOf(
                    true, false
                )

                while (running) {
                    pattern.forEach { on ->
                        delay(100)
                        if (on) {
                            turnTorchOn()
                        } else {
                            turnTorchOff()
                        }
                    }
                    delay(250)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun turnTorchOff() {
        try {
            // Always uses the first ID in cameraIdList. Any failure, including an empty list or a
            // camera in use, is printed, and the torch is left as it was.
            cameraManager!!.setTorchMode(cameraManager!!.cameraIdList[0], false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun turnTorchOn() {
        try {
            cameraManager!!.setTorchMode(cameraManager!!.cameraIdList[0], true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
