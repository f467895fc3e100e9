package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

/**
 * What the preview player is told to do. PlaybackStarted plays the raw sound idRawAudio;
 * volumeProcess, when given, replaces the volume the seek bar set.
 */
sealed class MediaPlayerAction {
    data class PlaybackStarted(val idRawAudio: Int, val volumeProcess: Int? = null) : MediaPlayerAction()
    object PlaybackStopped : MediaPlayerAction()
}
