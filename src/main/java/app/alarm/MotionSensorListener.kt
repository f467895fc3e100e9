/*
 * Watches device sensors and invokes a registered callback when the phone seems to be disturbed.
 * start chooses a mode. In ModeSilent only the accelerometer is registered, and each event whose
 * three axes all differ from the first reading fires the callback. In ModeAlarm, movement only
 * sets a sticky flag; the callback fires when proximity and/or light show the phone being covered
 * and then uncovered after that movement. stop unregisters this listener from every sensor and
 * clears the baseline, and start calls it first so sensors are not registered twice.
 */
package app.alarm

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import talbevik.antitheftalarm.donttouchmyphone.service.SensorMode
import javax.inject.Inject
import kotlin.math.abs

class MotionSensorListener @Inject constructor(
    private val context: Context
) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var proximitySensor: Sensor? = null
    private var lightSensor: Sensor? = null
    /**
     * Stays null until start is called, and onSensorChanged ignores events while it is null.
     */
    private var serviceType: SensorMode? = null

    /**
     * Absolute axis values of the first accelerometer event after a reset; baselineSet keeps later
     * events from overwriting them.
     */
    private var baselineX = 0f
    private var baselineY = 0f
    private var baselineZ = 0f
    private var baselineSet = false
    /**
     * wasCovered means armed and waiting for uncovering. isMoved is only set in ModeAlarm, and
     * neither stop nor resetBaseline clears it.
     */
    private var wasCovered = false
    private var isMoved = false

    private var alarmListener: (() -> Unit)? = null

    /**
     * A value of -1 means no reading yet. The power and range defaults (1 and -1) make
     * handleAllSensors take the light-only path.
     */
    private var lastProximity: Float = -1f
    private var proximityPower = 1f
    private var proximityMaxRange = -1f
    private var lastLight = -1f

    private fun registerAllSensors() {
        sensorManager?.let {
            accelerometer = it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            proximitySensor = it.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            lightSensor = it.getDefaultSensor(Sensor.TYPE_LIGHT)

            if (accelerometer == null) {
                Log.e("SensorError", "Accelerometer is null. Unable to register listener.")
            } else {
                it.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            }

            if (proximitySensor == null) {
                Log.e("SensorError", "Proximity Sensor is null. Unable to register listener.")
            } else {
                it.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
                // Power and range are captured here only to choose between combined and light-only
                // checks in handleAllSensors.
                proximityPower = proximitySensor?.power ?: 1f
                proximityMaxRange = proximitySensor?.maximumRange ?: -1f
            }

            if (lightSensor == null) {
                Log.e("SensorError", "Light Sensor is null. Unable to register listener.")
            } else {
                it.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
        } ?: Log.e("SensorError", "SensorManager is null. Unable to register listeners.")
    }

    private fun registerAccelerometer() {
        sensorManager?.let {
            accelerometer = it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            // Game delay delivers events faster than the normal delay used in alarm mode.
            it.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    /**
     * Arms when near (under 1) and dark (under 50 lux) after the moved flag is set. Fires once
     * when both return to far and bright, then disarms.
     */
    private fun checkProximityAndLight(proximity: Float, light: Float) {
        if (proximity < 1f && light < 50f && isMoved) {
            wasCovered = true
        }
        if (proximity >= 1f && light >= 50f && wasCovered) {
            wasCovered = false
            alarmListener?.invoke()
        }
    }

    /**
     * Arms below 10 lux and fires at 50 lux or more, while readings in between change nothing. For
     * example, 5 lux after movement arms it, 30 does nothing, and 60 fires and disarms.
     */
    private fun checkLight(lux: Float) {
        if (lux < 10f && isMoved) {
            wasCovered = true
        }
        if (lux >= 50f && wasCovered) {
            wasCovered = false
            alarmListener?.invoke()
        }
    }

    /**
     * Used only when the light sensor has never reported.
     */
    private fun checkProximity(distance: Float) {
        if (distance < 1f && isMoved) {
            wasCovered = true
        }
        if (distance >= 1f && wasCovered) {
            wasCovered = false
            alarmListener?.invoke()
        }
    }

    private fun handleAllSensors(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Events with fewer than three values are ignored, because the baseline and the moved
            // check index [0] to [2].
            if (event.values.size <= 2) return
            recordBaseline(event)
            // Once true it stays true, so a single jolt is enough for the later covered and
            // uncovered checks.
            if (isMoved(event)) isMoved = true
        }

        if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
            // An empty values array returns before any check runs.
            lastProximity = event.values.firstOrNull() ?: return
        }

        if (event.sensor.type == Sensor.TYPE_LIGHT) {
            lastLight = event.values.firstOrNull() ?: return
        }

        // With both readings available, proximity is combined with light only when the
        // proximity sensor has a wide range or low power; otherwise light alone decides.
        if (lastProximity.toInt() != -1 && lastLight.toInt() != -1) {
            // For example, a maximum range of 8 gives the combined check, but a range of 5 with
            // power 3 gives light only.
            if (proximityMaxRange > 5f || proximityPower <= 0.5f)
                checkProximityAndLight(lastProximity, lastLight)
            else
                checkLight(lastLight)
        }

        else if (lastLight.toInt() != -1)
            // Only light has reported so far.
            checkLight(lastLight)
        else if (lastProximity.toInt() != -1) checkProximity(lastProximity)
    }

    private fun handleAccelerometerOnly(event: SensorEvent) {
        if (event.values.size <= 2) return
        recordBaseline(event)
        // Nothing disarms here, so each qualifying event invokes the callback again.
        if (isMoved(event)) {
            alarmListener?.invoke()
        }
    }

    private fun recordBaseline(event: SensorEvent) {
        if (!baselineSet) {
            baselineSet = true
            // Stored as magnitudes, because isDifferent compares them with abs of later readings.
            baselineX = abs(event.values[0])
            baselineY = abs(event.values[1])
            baselineZ = abs(event.values[2])
        }
    }

    private fun isMoved(e: SensorEvent): Boolean {
        // All three axes must change. For example, a baseline of (0.2, 0.1, 9.8) and a reading of
        // (1.0, 0.9, 8.9) differ by 0.8, 0.8 and 0.9, so this is true.
        return isDifferent(e.values[0], baselineX) &&
                isDifferent(e.values[1], baselineY) &&
                isDifferent(e.values[2], baselineZ)
    }

    /**
     * The next accelerometer event becomes the new baseline.
     */
    fun resetBaseline() {
        baselineX = 0f
        baselineY = 0f
        baselineZ = 0f
        baselineSet = false
    }

    fun start(serviceType: SensorMode) {
        stop()
        this.serviceType = serviceType

        // Fetched again on each start, because stop sets it to null.
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        if (serviceType == SensorMode.ModeSilent)
            registerAccelerometer()
        else if (serviceType == SensorMode.ModeAlarm)
            registerAllSensors()
    }

    fun stop() {
        baselineX = 0f
        baselineY = 0f
        baselineZ = 0f
        baselineSet = false
        // Unregisters this listener from all sensors at once.
        sensorManager?.unregisterListener(this)
        sensorManager = null
        accelerometer = null
        proximitySensor = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (serviceType) {
            SensorMode.ModeSilent -> handleAccelerometerOnly(event)
            SensorMode.ModeAlarm -> handleAllSensors(event)
            else ->{}
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun isDifferent(x: Float, y: Float): Boolean {
        // Compares magnitudes only. A flip from 9.8 to -9.8 gives 0, so it does not count; a
        // change from 9.8 to 9.0 gives 0.8, which does.
        return abs(abs(x) - y) > 0.7f
    }

    /**
     * Passing null removes the callback, and later alarms are then skipped silently.
     */
    fun setAlarmListener(listener: (() -> Unit)?) {
        alarmListener = listener
    }

    companion object {

    }
}
