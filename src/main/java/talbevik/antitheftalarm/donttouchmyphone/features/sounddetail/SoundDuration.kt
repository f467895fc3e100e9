/*
 * Fixed alarm lengths, each giving its length in seconds through durationSeconds.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

sealed class SoundDuration(val durationSeconds: Int) {
    object TwentySeconds : SoundDuration(20)
    object SixtySeconds : SoundDuration(60)
    object TwoMinutes : SoundDuration(120)
    object Unlimited : SoundDuration(9999)
}
