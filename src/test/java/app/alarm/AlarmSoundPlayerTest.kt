/*
 * Robolectric tests of AlarmSoundPlayer's looping playback and of how it sets the music stream
 * volume. The first test records every MediaPlayer it creates, and the second swaps in an
 * AudioManager that ignores direct volume writes. Volume checks poll for up to two seconds,
 * because the volume is allowed to settle after the call returns.
 */
package app.alarm

import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.media.MediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import sound.SoundCatalog

@RunWith(RobolectricTestRunner::class)
class AlarmSoundPlayerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun playsTheSoundLoopingAtTheGivenVolumeUntilStopped() {
        // Gives every data source a 1000 ms duration and no preparation delay, so a created player
        // can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val created = mutableListOf<Pair<MediaPlayer, ShadowMediaPlayer>>()
        // Records each created player with its shadow; single() below then requires that play()
        // made exactly one.
        ShadowMediaPlayer.setCreateListener { player, shadow -> created += player to shadow }
        val audio = context.getSystemService(AudioManager::class.java)!!
        val sound = SoundCatalog.getDefault()
        val player = AlarmSoundPlayer(context)

        player.play(sound.linkSound, 5)

        val (mediaPlayer, shadow) = created.single()
        assertEquals(sound.linkSound, shadow.sourceResId)
        assertTrue(mediaPlayer.isLooping && player.isPlaying())
        val deadline = System.currentTimeMillis() + 2000
        // Polls every 10 ms until the music stream reads 5 or two seconds pass; the assert after
        // it reports a timeout.
        while (audio.getStreamVolume(AudioManager.STREAM_MUSIC) != 5 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        player.stop()
        assertFalse(player.isPlaying())
    }

    @Test
    fun stepsTheMusicStreamWhenSettingItDirectlyDoesNotApply() {
        // Direct writes to this AudioManager do nothing, so the player can only move the stream
        // from 7 to 4 by stepping it, as the test name says.
        val audio = object : AudioManager(context) {
            override fun setStreamVolume(streamType: Int, index: Int, flags: Int) {}
        }
        shadowOf(audio).setStreamVolume(7)
        // Only AUDIO_SERVICE is redirected to the stub; every other service comes from the real
        // application context.
        val player = AlarmSoundPlayer(object : ContextWrapper(context) {
            override fun getSystemService(name: String): Any? =
                if (name == Context.AUDIO_SERVICE) audio else super.getSystemService(name)
        })

        player.setVolume(4)

        val deadline = System.currentTimeMillis() + 2000
        while (audio.getStreamVolume(AudioManager.STREAM_MUSIC) != 4 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
