package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

/**
 * One-off results of handling events; ApplySound carries the chosen sound id.
 * Home is told Exit, Reset and ApplySound; NavigateHome and Dismiss only close the screen.
 */
sealed class SoundDetailEffect {
    object Exit : SoundDetailEffect()
    object Reset : SoundDetailEffect()
    data class ApplySound(val idSound: Int) : SoundDetailEffect()
    object NavigateHome : SoundDetailEffect()
    object Dismiss : SoundDetailEffect()
}
