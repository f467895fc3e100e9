/*
 * One-shot effects for the home screens: HomeSharedViewModel's sendEffect and dismiss pass them to
 * sendEvent as BaseEvent values. Every case except OpenSoundDetail is a singleton object; that
 * case carries the id of a sound.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home

import event.BaseEvent

sealed class HomeEffect : BaseEvent {

    object Dismiss : HomeEffect()

    object ShowSettings : HomeEffect()

    object ShowHome : HomeEffect()

    object OpenLanguage : HomeEffect()

    object ShowNotifyActive : HomeEffect()

    object ShowNotifyDeactivate : HomeEffect()

    object ShowSoundList : HomeEffect()

    object OpenWallpapers : HomeEffect()

    data class OpenSoundDetail(val idSound: Int) : HomeEffect()

    object ShowSnackbar : HomeEffect()

    object NavigateBack : HomeEffect()

    object ShowRate : HomeEffect()

    object OpenAlertScreen : HomeEffect()
}
