/*
 * Lifecycle states of the alarm service, published through MyService.serviceState.
 */
package talbevik.antitheftalarm.donttouchmyphone.service

sealed class AlarmState {
    data object Running : AlarmState()
    data object Starting : AlarmState()
    data object Triggered : AlarmState()
    data object Stopped : AlarmState()
}
