package talbevik.antitheftalarm.donttouchmyphone.features.home

import com.ixdavio.fragment.ScreenType

/**
 * Actions broadcast on actionFlow. Only Active and Deactivate carry a screen type.
 */
sealed class HomeAction {

    data class Active(val screenType: ScreenType) : HomeAction()

    object Reset : HomeAction()

    data class Deactivate(val screenType: ScreenType) : HomeAction()

    object Start : HomeAction()

    object Stop : HomeAction()

    object Pause : HomeAction()

    object Resume : HomeAction()

    object Retry : HomeAction()

    object Clear : HomeAction()

    object Refresh : HomeAction()
}
