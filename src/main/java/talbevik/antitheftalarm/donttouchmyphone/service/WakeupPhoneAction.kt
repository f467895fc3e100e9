package talbevik.antitheftalarm.donttouchmyphone.service

/**
 * What MyService.wakeupAction tells the home screen: Wake when the alarm starts sounding, Sleep
 * when the service has stopped.
 */
sealed class WakeupPhoneAction {
    data object Wake : WakeupPhoneAction()
    data object Sleep : WakeupPhoneAction()
}
