package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

/**
 * One-off results of handling events; ApplySound carries the chosen sound id.
 */
sealed class SoundDetailEffect {
    object Exit : SoundDetailEffect()
    object Reset : SoundDetailEffect()
    data class ApplySound(val idSound: Int) : SoundDetailEffect()
}
