/*
 * Plays a raw sound resource on a loop and sets the music stream to a given volume level. play()
 * first calls setVolume(), which runs on a background coroutine and does not hold up playback. It
 * then releases any earlier player, so mediaPlayer holds at most one MediaPlayer. stop() releases
 * and clears that player, and pause() halts it without releasing it. There is no resume: play()
 * always builds a fresh player that starts from the beginning.
 */
package app.alarm

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "MediaPlayerHelper"

class AlarmSoundPlayer @Inject constructor(
    private val context: Context
) {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * True while a volume-change coroutine runs; any setVolume() call that arrives meanwhile is
     * dropped, not queued.
     */
    private var isSettingVolume = false

    fun play(soundRawId: Int, volume: Int) {
        setVolume(volume)
        mediaPlayer?.release()
        // MediaPlayer.create returns null if the resource cannot be prepared; the safe calls below
        // then do nothing and isPlaying() reports false.
        mediaPlayer = MediaPlayer.create(context, soundRawId)
        mediaPlayer?.isLooping = true
        mediaPlayer?.start()
    }

    fun setVolume(volume: Int) {
        if (isSettingVolume) return
        isSettingVolume = true
        CoroutineScope(Dispatchers.Default).launch {
            val audioManager: AudioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            try {
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, volume,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                )
            } catch (e: Exception) {
                Log.d(TAG, "setVolumePlayAudio: $e")
            }
            // Step the volume until it reaches the target in case setStreamVolume did not apply
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (currentVolume > volume) {
                for (i in 0 until currentVolume - volume) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                    )
                }
            } else if (currentVolume < volume) {
                for (i in 0 until volume - currentVolume) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                    )
                }
            }
            isSettingVolume = false
        }
    }

    fun stop() {
        try {
            mediaPlayer?.apply {
                if (isPlaying) stop()
                release()
            }
            mediaPlayer = null
        } catch (e: IllegalStateException) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun isPlaying(): Boolean {
        return try {
            mediaPlayer?.isPlaying ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun pause() {
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
    }
}
