/*
 * Tests RateStarSheet opened from the settings screen. Fewer than four stars thank the user and
 * record a low rating, and four stars open the store only when online. Helpers set connectivity
 * through the ConnectivityManager shadow and tap with the clock a second ahead, so the safe-click
 * guard never drops a tap.
 */
package talbevik.antitheftalarm.donttouchmyphone.bottomsheet

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.AppPreferences
import com.ixdavio.customviews.ratingBar.CustomRatingBar
import com.ixdavio.resetSafeClicks
import com.squareup.moshi.Moshi
import org.junit.After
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import rating.StoreRating
import talbevik.antitheftalarm.donttouchmyphone.features.setting.SettingActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RateStarSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app, Moshi.Builder().build())
    private val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /**
     * Resets the shared safe-click time when the instance is made and after each test, so clicks
     * from other tests cannot block the first tap here.
     */
    init {
        resetSafeClicks()
    }

    @After
    fun forgetClicks() = resetSafeClicks()

    private fun online(yes: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without NET_CAPABILITY_INTERNET added, the active network counts as offline.
        if (yes) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun tap(view: View) {
        // One second is more than the 500 ms safe-click window, so every tap counts; idle then
        // runs the work the click posted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the sheet from the settings row and gives it the stars; returns its action button. */
    private fun rate(stars: Float): TextView {
        tap(settings.requireViewById(R.id.tvRateApp))
        // single fails the test if the sheet is missing or there are two of them.
        val sheet = settings.supportFragmentManager.fragments.single { it is RateStarSheet }.requireView()
        sheet.requireViewById<CustomRatingBar>(R.id.ratingBar).rating = stars
        return sheet.requireViewById(R.id.btnRateAction)
    }

    @Test
    fun belowFourStarsThanksAndIsStored() {
        val button = rate(3f)
        tap(button)
        assertTrue(prefs.rateBelow4Stars)
        assertFalse(prefs.isUserRated)
        // After a low rating the button reads all_ok, and its next tap closes the sheet.
        assertEquals(app.getString(R.string.all_ok), button.text)
        tap(button)
        assertTrue(settings.supportFragmentManager.fragments.none { it is RateStarSheet })
    }

    @Test
    fun fourStarsOpenTheStoreOnlyWhenOnline() {
        online(false)
        val button = rate(4f)
        tap(button)
        assertEquals(app.getString(R.string.all_please_connect_internet), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.isUserRated)
        // Offline, the tap only shows a toast: no rating is stored and no activity starts.
        assertNull(shadowOf(settings).nextStartedActivity)

        online(true)
        tap(button)
        assertTrue(prefs.isUserRated)
        // Online, the same button stores the rating and starts an activity whose data matches the
        // request StoreRating builds.
        assertEquals(StoreRating.createRequest().data, shadowOf(settings).nextStartedActivity.data)
    }
}
