/*
 * Drives the remove-ads purchase screen in Robolectric. It opens the screen, taps buy, and checks
 * that the failed purchase shows the toast, leaves the user unpaid and starts no other activity.
 * It then checks that back alone does not close the screen until the remote-config wait has run
 * and the back button is tapped.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.removeads

import android.os.Looper
import android.view.View
import android.widget.TextView
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.AppPreferences
import com.ixdavio.resetSafeClicks
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RemoveAdsPurchaseTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Moves the main looper's clock forward by the given time and runs every task due by then, so
     * delayed posts run in a fixed order. idleFor(0) runs only what is already due.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun click(view: View) {
        // Clearing the safe-click state first stops this click from being dropped as too close to
        // an earlier one.
        resetSafeClicks()
        view.performClick()
        idleFor(0)
    }

    @Test
    fun purchaseAnswersUnpaidAndBackClosesOnlyAfterTheDelay() {
        val controller = Robolectric.buildActivity(RemoveAdsActivity::class.java, RemoveAdsActivity.createIntent(app)).setup()
        val screen = controller.get()
        idleFor(0)
        val toast = screen.findViewById<TextView>(R.id.tvToast)!!
        assertEquals(app.getString(R.string.remove_ads_start_trial_now), screen.findViewById<TextView>(R.id.tvSubTitle)!!.text)

        click(screen.findViewById<View>(R.id.buyNow)!!)
        assertEquals(View.VISIBLE, toast.visibility)
        // Robolectric's device is offline, so the error reads as a network one.
        assertEquals(app.getString(R.string.bottom_sheet_require_turn_on_network_title), toast.text)
        assertFalse(AppPreferences(app, Moshi.Builder().build()).isUserPaidToRemoveAds)
        assertNull(shadowOf(screen).nextStartedActivity)

        // Back waits for the configured delay, then closes once the close ad is done.
        screen.onBackPressedDispatcher.onBackPressed()
        idleFor(0)
        assertFalse(screen.isFinishing)
        // Advances exactly the remote-config timeWaitToShowClose in ms. Only after this wait does
        // the back button's tap finish the screen, whereas the back press above left it open.
        idleFor(screen.remoteConfigRepository.iapConfig.timeWaitToShowClose.toLong())
        click(screen.findViewById<View>(R.id.btnBackRemoveAds)!!)
        assertTrue(screen.isFinishing)
        // Tears the activity down and clears the click state, so later tests start fresh.
        controller.pause().stop().destroy()
        resetSafeClicks()
    }
}
