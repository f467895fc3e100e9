package talbevik.antitheftalarm.donttouchmyphone.features.home

import com.ixdavio.fragment.FragmentType

/**
 * Actions broadcast on actions. Only ActivateScreen and DeactivateScreen carry a screen type.
 */
sealed class HomeAction {

    data class ActivateScreen(val screenType: FragmentType) : HomeAction()

    object Reset : HomeAction()

    data class DeactivateScreen(val screenType: FragmentType) : HomeAction()

    object Start : HomeAction()

    object Stop : HomeAction()

    object Pause : HomeAction()

    object Resume : HomeAction()

    object Retry : HomeAction()

    object Clear : HomeAction()

    object Refresh : HomeAction()
}
