/*
 * Sensing modes whose integer codes are compared with the stored service type.
 */
package talbevik.antitheftalarm.donttouchmyphone.service

sealed class SensorMode(val code: Int) {
    data object ModeAlarm : SensorMode(2)
    data object ModeSilent : SensorMode(1)
    data object ModeOff : SensorMode(0)
}
