/*
 * Exercises the settings screen on Robolectric with a test WorkManager. Each switch and row is
 * tapped, and the test checks the stored preferences, the "DeactivateWorker" unique work and its
 * initial delay, and the intent or sheet each row opens. Every opened screen's controller is kept
 * in screens so that tearDown can destroy them all. Each click resets the safe-click state and
 * idles the main looper, so posted work settles before the asserts run. Further tests cover the
 * midnight label and when the remove-ads row hides.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.setting

import android.content.Intent
import android.os.Looper
import android.os.VibratorManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import antitheftalarm.donttouchmyphone.talbevik.R
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.R as MR
import com.google.android.material.timepicker.MaterialTimePicker
import com.ixdavio.AppPreferences
import com.ixdavio.resetSafeClicks
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.RateStarSheet
import talbevik.antitheftalarm.donttouchmyphone.dialog.MessageDialog
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivity
import talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsActivity
import java.time.Duration
import java.util.Calendar

// Legacy graphics computes the time picker's shape outlines slowly (a minute on a loaded machine).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app, Moshi.Builder().build())
    /**
     * Holds every controller open() creates, including the second instance opened only to read
     * stored values back, so that none outlives the test.
     */
    private val screens = mutableListOf<ActivityController<SettingActivity>>()

    @Before
    fun setUp() = WorkManagerTestInitHelper.initializeTestWorkManager(app)

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        resetSafeClicks()
    }

    /**
     * The controller is added to screens before setup(), so tearDown still destroys it if setup
     * fails. The trailing idle lets posted start-up work finish.
     */
    private fun open(): SettingActivity =
        Robolectric.buildActivity(SettingActivity::class.java).also { screens += it }.setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(view: View) {
        resetSafeClicks()
        view.performClick()
        idle()
    }

    private fun SettingActivity.view(id: Int): View = findViewById<View>(id)!!

    /**
     * Opens the time picker by tapping the deactivation-time row, then looks it up by the simple
     * class name tag. The cast fails the test if no picker was shown.
     */
    private fun SettingActivity.pickTime(): MaterialTimePicker {
        click(view(R.id.layoutSetTimeDeactivate))
        return supportFragmentManager.findFragmentByTag(MaterialTimePicker::class.java.simpleName) as MaterialTimePicker
    }

    /**
     * Each call takes the next recorded start off the shadow's queue, so the asserts must read the
     * starts in the order they happened.
     */
    private fun SettingActivity.opened(): Intent = shadowOf(this).nextStartedActivity

    /**
     * Blocks on the returned future to read the WorkInfo list for the unique work name.
     */
    private fun deactivation() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DeactivateWorker").get()

    @Test
    fun rowsStoreTheirValuesScheduleDeactivationAndOpenTheirScreens() {
        val screen = open()
        assertEquals(View.VISIBLE, screen.view(R.id.containerRemoveAds).visibility)
        assertEquals(View.GONE, screen.view(R.id.tvManageSub).visibility)

        // Vibration and flash start on; switching vibration on again previews it for 2 s.
        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java)!!.defaultVibrator)
        // The first click turns vibration off and the second turns it back on, and switching it on
        // is what starts the preview.
        click(screen.view(R.id.switchVibrate))
        click(screen.view(R.id.switchVibrate))
        assertTrue(vibrator.isVibrating)
        // Two seconds of looper time end the preview.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(vibrator.isVibrating)
        click(screen.view(R.id.switchFlash))
        click(screen.view(R.id.switchAutoExitApp))
        // Turning auto-exit on shows a MessageDialog, tagged with its full class name.
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(MessageDialog::class.java.name))
        click(screen.view(R.id.switchSetTimeDeactivate))
        // Enabling timed deactivation leaves exactly one enqueued work item.
        assertEquals(WorkInfo.State.ENQUEUED, deactivation().single().state)

        // The time is set two hours ahead; the worker is then due at that minute.
        val now = Calendar.getInstance().apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        // Example: at 22:30, (22 + 2) % 24 = 0, so the test picks hour 0, minute 30, in the AM
        // period. due is now, with seconds zeroed, plus 7 200 000 ms, which is two hours.
        val hour = (now.get(Calendar.HOUR_OF_DAY) + 2) % 24
        val minute = now.get(Calendar.MINUTE)
        // Zeroing seconds and milliseconds makes due fall exactly on the chosen minute, which is
        // all the stored "hour,minute" value keeps.
        val due = now.timeInMillis + 7_200_000
        screen.pickTime().apply {
            // Hours 0 to 11 select AM and hours 12 to 23 select PM, before the hour and minute are
            // set.
            val period = if (hour < 12) MR.id.material_clock_period_am_button else MR.id.material_clock_period_pm_button
            click(requireView().findViewById<View>(period)!!)
            this.hour = hour
            this.minute = minute
            // The clock readings taken before and after the OK tap bound when the work was
            // scheduled. So the initial delay must lie between due minus the later reading and due
            // minus the earlier one.
            val before = System.currentTimeMillis()
            click(requireView().findViewById<View>(MR.id.material_timepicker_ok_button)!!)
            val delay = deactivation().single { it.state == WorkInfo.State.ENQUEUED }.initialDelayMillis
            assertTrue("$delay ms", delay in due - System.currentTimeMillis()..due - before)
        }
        // Stored as "hour,minute" without zero padding, for example "0,30".
        assertEquals("$hour,$minute", prefs.timeDeactivate)

        // Opened again, the screen reads back what was stored.
        val again = open()
        // Expected states: vibration was switched back on, flash is off, and auto-exit and timed
        // deactivation are on.
        assertEquals(listOf(true, false, true, true), listOf(R.id.switchVibrate, R.id.switchFlash, R.id.switchAutoExitApp,
            R.id.switchSetTimeDeactivate).map { (again.view(it) as CompoundButton).isChecked })
        again.pickTime().apply { assertEquals(hour to minute, this.hour to this.minute) }

        // The remaining taps go to the first screen, which is still alive; the second one only
        // checked the restored state.
        click(screen.view(R.id.containerRemoveAds))
        assertEquals(RemoveAdsActivity::class.java.name, screen.opened().component!!.className)
        click(screen.view(R.id.tvChangeLanguage))
        assertEquals(ChangeLanguageActivity::class.java.name, screen.opened().component!!.className)
        click(screen.view(R.id.tvPrivacyPolicy))
        assertEquals(Intent.ACTION_VIEW, screen.opened().action)
        click(screen.view(R.id.tvShareApp))
        // Sharing starts a chooser, and the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, screen.opened().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        click(screen.view(R.id.tvRateApp))
        assertTrue(screen.supportFragmentManager.fragments.any { it is RateStarSheet })

        click(screen.view(R.id.switchSetTimeDeactivate))
        // Switching timed deactivation off cancels the unique work.
        assertEquals(WorkInfo.State.CANCELLED, deactivation().single().state)
        click(screen.view(R.id.btnBackSetting))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun deactivationTimeAtMidnightShowsAsTwelveAm() {
        prefs.timeDeactivate = "0,5"
        // "0,5" is hour 0, minute 5, which shows in 12-hour form as 12:05 AM.
        assertEquals("12:05 AM", (open().view(R.id.tvHour) as TextView).text.toString())
    }

    @Test
    fun removeAdsRowHidesForPaidUsersAndBlockedCountries() {
        // A paid user gets the manage-subscription row instead of the remove-ads row.
        prefs.isUserPaidToRemoveAds = true
        open().apply {
            assertEquals(View.GONE, view(R.id.containerRemoveAds).visibility)
            assertEquals(View.VISIBLE, view(R.id.tvManageSub).visibility)
        }
        prefs.isUserPaidToRemoveAds = false
        // With the SIM country set to "vn", the row is hidden even for an unpaid user.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("vn")
        assertEquals(View.GONE, open().view(R.id.containerRemoveAds).visibility)
    }
}
