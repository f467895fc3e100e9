/*
 * Requests from the sound detail screen: close, play a raw audio id, refresh.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

sealed class SoundDetailEvent {
    object Dismiss : SoundDetailEvent()
    data class PlaySound(val idRawAudio: Int) : SoundDetailEvent()
    object Refresh : SoundDetailEvent()
}
