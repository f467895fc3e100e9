/*
 * Tests the sound detail screen: the sound list and preview image, preview playback through
 * ShadowMediaPlayer, saving the alarm settings on apply, what back reports to Home, and setting
 * the sound as ringtone through MediaStore. Each test opens the activity with createIntent as Home
 * does and idles the main looper. What the screen sends to Home is read from the
 * HomeActivity.events flow, which is collected into homeResults from construction until the After
 * hook cancels it. Apply and back can wait on the ad layer, so those tests loop with idleUntil
 * until the activity finishes.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentUris
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.AppPreferences
import com.ixdavio.resetSafeClicks
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import sound.SoundCatalog
import talbevik.antitheftalarm.donttouchmyphone.dialog.RingtonePermissionDialog
import talbevik.antitheftalarm.donttouchmyphone.dialog.RingtoneSetupSuccessDialog
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity

@RunWith(RobolectricTestRunner::class)
class SoundDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(app, Moshi.Builder().build())
    /**
     * Every SoundDetailEffect sent to Home, in order; the tests compare the whole list.
     */
    private val homeResults = mutableListOf<SoundDetailEffect>()
    /**
     * Dispatchers.Unconfined starts collecting at once on the constructing thread, so the
     * subscription exists before any screen opens and no emission is missed.
     */
    private val homeCollector = CoroutineScope(Dispatchers.Unconfined).launch { HomeActivity.events.collect { homeResults += it } }

    @After
    fun stopCollecting() = homeCollector.cancel()

    /** Opens the screen as Home does after a tap on a sound. */
    private fun open(idSound: Int) = Robolectric.buildActivity(
        SoundDetailActivity::class.java,
        SoundDetailActivity.createIntent(app, from = "open_sound_detail", idSound = idSound)
    ).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Safe-click buttons ignore a click within half a second of the last one, whose time is kept in
     * a static field that outlives Robolectric's clock reset between tests.
     */
    private fun safeClick(view: View) {
        resetSafeClicks()
        // Moving the Robolectric clock a second forward puts this click more than half a second
        // after any earlier one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Runs the main thread until the ad layer has reported the end of the ad the screen showed. */
    private fun idleUntil(done: () -> Boolean) {
        // Polls for at most five seconds of wall time and returns without failing on timeout, so
        // the assertions that follow report the failure.
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) idle()
    }

    @Test
    fun listsTheSoundsWithTheOpenedOneShownAndATapSelectsAnother() {
        val activity = open(idSound = 3)
        val list = activity.requireViewById<RecyclerView>(R.id.listSound)
        val image = activity.requireViewById<ImageView>(R.id.iv_sound)
        // One adapter row per catalog sound, and the image shows the drawable for the sound id
        // passed in the intent, here 3.
        assertEquals(SoundCatalog.getSounds().size, list.adapter!!.itemCount)
        assertEquals(R.drawable.ic_all_sound_3, shadowOf(image.drawable).createdFromResId)

        val other = list.getChildAt(0)
        other.performClick()
        idle()
        // Looks the tapped row up in the catalog map by its adapter position, so the test treats
        // positions as sound ids.
        val otherSound = SoundCatalog.all().getValue(list.getChildAdapterPosition(other))
        assertEquals(otherSound.image, shadowOf(image.drawable).createdFromResId)
    }

    @Test
    fun playPreviewsTheSelectedSoundAndPauseStopsIt() {
        // Every player reports a 1000 ms duration and no preparation delay, so starting playback
        // needs no real media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records the shadow of each created player, so the test can check that exactly one was
        // made and which resource it plays.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // A stored volume of 5 is expected to be applied to STREAM_MUSIC when playback starts.
        preferences.currentVolume = 5
        val play = open(idSound = 3).requireViewById<View>(R.id.btnPlayOrPause)

        play.performClick()
        idle()
        assertEquals(SoundCatalog.all().getValue(3).linkSound, players.single().sourceResId)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        assertEquals(5, app.getSystemService(AudioManager::class.java)!!.getStreamVolume(AudioManager.STREAM_MUSIC))

        play.performClick()
        idle()
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.single().state)
    }

    @Test
    fun applyStoresEachSettingForTheAlarmAndTellsHomeTheSound() {
        val activity = open(idSound = 3)
        // Picks the row at position 5, then volume 7 and two minutes, and switches vibration and
        // flash off before applying.
        activity.requireViewById<RecyclerView>(R.id.listSound).findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        activity.requireViewById<SeekBar>(R.id.seekbarVolumeV2).progress = 7
        activity.requireViewById<View>(R.id.tv_2m).performClick()
        activity.requireViewById<SwitchCompat>(R.id.switchVibrate).isChecked = false
        activity.requireViewById<SwitchCompat>(R.id.switchFlash).isChecked = false
        idle()

        safeClick(activity.requireViewById(R.id.layoutApply))
        // Apply finishes only after the ad layer reports back, so the test waits on isFinishing
        // instead of one idle.
        idleUntil { activity.isFinishing }

        assertEquals(5, preferences.soundIdSelected)
        assertEquals(7, preferences.currentVolume)
        assertEquals(SoundDuration.TwoMinutes.durationSeconds, preferences.timePlaySound)
        // Sound stays enabled, while vibration and flash are saved as off.
        assertEquals(listOf(true, false, false), listOf(preferences.isEnableSound, preferences.isEnableVibrate, preferences.isEnableFlash))
        // Home receives exactly one ApplySound, carrying the chosen id 5.
        assertEquals(listOf<SoundDetailEffect>(SoundDetailEffect.ApplySound(5)), homeResults)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backClosesQuietlyWithoutAChangeAndTellsHomeNothingWasAppliedAfterOne() {
        // Seeds the stored choices with sound 3, volume 5 and twenty seconds, so opening sound 3
        // starts with nothing changed.
        preferences.soundIdSelected = 3
        preferences.currentVolume = 5
        preferences.timePlaySound = SoundDuration.TwentySeconds.durationSeconds
        val unchanged = open(idSound = 3)
        unchanged.onBackPressedDispatcher.onBackPressed()
        idleUntil { unchanged.isFinishing }
        // With nothing changed, back reports only Reset.
        assertEquals(listOf<SoundDetailEffect>(SoundDetailEffect.Reset), homeResults)

        val changed = open(idSound = 3)
        changed.requireViewById<SwitchCompat>(R.id.switchFlash).isChecked = false
        changed.onBackPressedDispatcher.onBackPressed()
        idleUntil { changed.isFinishing }
        // After the flash change, the newest effect is Exit; the earlier Reset stays in the list,
        // hence last().
        assertEquals(SoundDetailEffect.Exit, homeResults.last())
    }

    @Test
    fun setAsRingtoneAsksForTheSystemSettingThenCopiesTheSoundIntoMediaStore() {
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // With WRITE_SETTINGS errored, the app may not write system settings, so the screen has to
        // ask first.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val resolver = shadowOf(app.contentResolver)
        val copied = ByteArrayOutputStream()
        val row = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1)
        // Collects whatever is written to MediaStore row 1, the row id the test expects the insert
        // to return.
        resolver.registerOutputStream(row, copied)
        val previous = Uri.parse("content://media/internal/audio/media/9")
        // Records an earlier default ringtone, so that undo can be checked against it.
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, previous)
        val activity = open(idSound = 3)

        safeClick(activity.requireViewById(R.id.btnSetRingtone))
        idle()
        val permissionDialog = activity.supportFragmentManager
            .findFragmentByTag(RingtonePermissionDialog::class.java.name) as RingtonePermissionDialog
        permissionDialog.requireView().requireViewById<View>(R.id.btnAccept).performClick()
        // Built to match the intent the accept button started, so that receiveResult delivers
        // RESULT_OK to that request once the permission is granted.
        val settings = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:${app.packageName}"))
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        idle()

        // Exactly one insert, into external audio and flagged as a ringtone. The bytes written
        // must equal the raw resource of sound 3.
        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue(insert.contentValues.getAsBoolean(MediaStore.Audio.AudioColumns.IS_RINGTONE))
        val raw = app.resources.openRawResource(SoundCatalog.all().getValue(3).linkSound).use { it.readBytes() }
        assertTrue(raw.contentEquals(copied.toByteArray()))
        // The inserted row becomes the default ringtone.
        assertEquals(row, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))

        val successDialog = activity.supportFragmentManager
            .findFragmentByTag(RingtoneSetupSuccessDialog::class.java.name) as RingtoneSetupSuccessDialog
        // Undo restores the earlier default and deletes the inserted row, which is then the only
        // deleted URI.
        successDialog.requireView().requireViewById<View>(R.id.btnUndo).performClick()
        idle()
        assertEquals(previous, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
        assertEquals(listOf(row), resolver.deleteStatements.map { it.uri })
    }
}
