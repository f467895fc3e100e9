/*
 * Robolectric tests that feed made-up readings into MotionSensorListener through the shadow
 * SensorManager and count how often its alarm callback fires. Sensors must be added before
 * start(), since send() looks the sensor up by type. In ModeSilent, a shake that changes every
 * accelerometer axis is enough to fire. In ModeAlarm, the tests expect a firing only after the
 * phone goes from covered and dark to uncovered, or only to uncovered when there is no light
 * sensor.
 */
package app.alarm

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import talbevik.antitheftalarm.donttouchmyphone.service.SensorMode

@RunWith(RobolectricTestRunner::class)
class MotionSensorListenerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sensorManager = shadowOf(context.getSystemService(SensorManager::class.java))
    private val sensors = mutableMapOf<Int, Sensor>()
    private var alarms = 0
    /**
     * Each alarm callback adds one to alarms, so the asserts count firings.
     */
    private val listener = MotionSensorListener(context).apply { setAlarmListener { alarms++ } }

    private fun addSensors(vararg types: Int) = types.forEach { type ->
        sensors[type] = ShadowSensor.newInstance(type).also {
            // A maximum range of 10 makes a proximity reading of 10 the far value and 0 the near
            // one.
            if (type == Sensor.TYPE_PROXIMITY) shadowOf(it).setMaximumRange(10f)
            sensorManager.addSensor(it)
        }
    }

    private fun send(type: Int, vararg values: Float) =
        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors[type], values).build())

    /**
     * Moves from (0, 0, 9.8) to (3, 4, 5): x changes by 3, y by 4 and z by 4.8, so every axis
     * changes by a large step.
     */
    private fun shake() {
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        send(Sensor.TYPE_ACCELEROMETER, 3f, 4f, 5f)
    }

    @Test
    fun shakenPhoneFiresInAccelerometerMode() {
        addSensors(Sensor.TYPE_ACCELEROMETER)
        listener.start(SensorMode.ModeSilent)
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        send(Sensor.TYPE_ACCELEROMETER, 2f, 2f, 9.5f) // z moved by under 0.7: not every axis changed
        assertEquals(0, alarms)
        send(Sensor.TYPE_ACCELEROMETER, 3f, 4f, 5f)
        assertEquals(1, alarms)
        listener.stop()
        // stop() must unregister the listener from the sensor manager.
        assertEquals(false, sensorManager.hasListener(listener))
    }

    @Test
    fun pickPocketFiresWhenTakenOutOfACoveredDarkPlace() {
        addSensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_PROXIMITY, Sensor.TYPE_LIGHT)
        listener.start(SensorMode.ModeAlarm)
        // In ModeAlarm the shake alone is not asserted to fire; the asserts below count only the
        // covered-then-uncovered sequence.
        shake()
        send(Sensor.TYPE_PROXIMITY, 0f)
        send(Sensor.TYPE_LIGHT, 5f) // near and dark: in the pocket
        send(Sensor.TYPE_PROXIMITY, 10f) // far but still dark
        assertEquals(0, alarms)
        // Far and bright after near and dark counts as taken out of the pocket, which gives
        // exactly one alarm.
        send(Sensor.TYPE_LIGHT, 200f)
        assertEquals(1, alarms)
    }

    @Test
    fun pickPocketWithoutLightSensorWaitsForACoveredReading() {
        addSensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_PROXIMITY)
        listener.start(SensorMode.ModeAlarm)
        shake()
        // Without a light sensor, a far reading with no near reading before it does not fire; near
        // followed by far does.
        send(Sensor.TYPE_PROXIMITY, 10f)
        assertEquals(0, alarms)
        send(Sensor.TYPE_PROXIMITY, 0f)
        send(Sensor.TYPE_PROXIMITY, 10f)
        assertEquals(1, alarms)
    }

    @Test
    fun lightReadingIsTheFirstValueOfAPaddedEvent() {
        addSensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LIGHT)
        listener.start(SensorMode.ModeAlarm)
        shake()
        // The extra zeros pad the event, and the listener must read the light level from
        // values[0]: 5 is dark and 200 is bright.
        send(Sensor.TYPE_LIGHT, 5f, 0f, 0f)
        send(Sensor.TYPE_LIGHT, 200f, 0f, 0f)
        assertEquals(1, alarms)
    }
}
