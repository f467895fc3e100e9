/*
 * Drives the app from launch with AppStart, which follows each started activity as a user would,
 * and checks where each path lands. The paths cover language choice, the introduction, the
 * remove-ads offer, home and settings. Preferences are read and set through a fresh
 * AppPreferences, and each test closes what AppStart left running.
 */
package talbevik.antitheftalarm.donttouchmyphone

import android.app.Activity
import android.app.NotificationManager
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.AppPreferences
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivity
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.features.introduction.IntroductionActivity
import talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsActivity
import talbevik.antitheftalarm.donttouchmyphone.features.setting.SettingActivity

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /**
     * Each test gets a fresh AppStart; its init resets the safe-click time so the first click in a
     * test counts.
     */
    private val app = AppStart()

    @After
    fun close() = app.close()

    private fun preferences() = AppPreferences(RuntimeEnvironment.getApplication(), Moshi.Builder().build())

    /**
     * Clicks the view, then returns whatever screen AppStart settles on, which may be a new
     * activity or this one.
     */
    private fun Activity.click(id: Int): Activity {
        requireViewById<View>(id).performClick()
        return app.follow()
    }

    /**
     * Taps the language row at the adapter position, then the select button, and returns the
     * screen reached. The row's view holder has to exist, or the !! throws.
     */
    private fun Activity.chooseLanguage(position: Int): Activity {
        val list = requireViewById<RecyclerView>(R.id.rvLanguage)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return app.follow().click(R.id.btnSelect)
    }

    @Test
    fun firstLaunchGoesThroughLanguageAndIntroductionToHome() {
        val language = app.launch()
        assertTrue(language is ChangeLanguageActivity)
        var screen = language.chooseLanguage(0)
        assertTrue(screen is IntroductionActivity)
        // Three Next taps page through the introduction and leave it.
        repeat(3) { screen = screen.click(R.id.btnNext) }
        // The default config offers remove-ads to an unpaid user after the introduction.
        assertTrue(screen is RemoveAdsActivity)
        (screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(app.follow() is HomeActivity)
    }

    @Test
    fun appSetsUpTheNotificationChannelsAndWorkManager() {
        val context = RuntimeEnvironment.getApplication()
        // The Application created for the test sets these up itself; no activity is started here.
        assertEquals(3, context.getSystemService(NotificationManager::class.java)!!.notificationChannels.size)
        assertTrue(WorkManager.getInstance(context).getWorkInfosByTag("none").get().isEmpty())
    }

    @Test
    fun laterLaunchGoesStraightHome() {
        app.launch()
        // After one launch, a second launch lands on HomeActivity without passing through language
        // or introduction.
        assertTrue(app.launch() is HomeActivity)
        // Each launch's splash asked for its interstitial, got no fill and went on.
        assertEquals(2, ShadowLog.getLogsForTag("MobileAds").count { it.msg.endsWith("for SplashActivity: no fill") })
    }

    @Test
    fun chosenLanguageIsStoredAndApplied() {
        app.launch().chooseLanguage(1)
        assertEquals("es", preferences().systemLanguageCode)
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun introductionBackAfterAnotherLanguageReturnsToTheLanguageScreen() {
        // Picking row 1 opens the introduction, whose back button returns to the language screen;
        // picking row 0 there moves forward again.
        val language = app.launch().chooseLanguage(1).click(R.id.btnback)
        assertTrue(language is ChangeLanguageActivity)
        assertTrue(language.chooseLanguage(0) is IntroductionActivity)
    }

    @Test
    fun introductionPagesMoveWithNextAndSkip() {
        val intro = app.launch().chooseLanguage(0)
        intro.click(R.id.btnNext)
        assertEquals(1, intro.requireViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertTrue(intro.click(R.id.btnSkip) is RemoveAdsActivity)
    }

    @Test
    fun removeAdsFollowsTheIntroductionFewerThanTwoTimes() {
        // Starting from 1, the first skip still reaches RemoveAdsActivity, and the introduction
        // started again afterwards goes to HomeActivity, matching the rule of fewer than two
        // showings.
        preferences().timeToShowRemoveAds = 1
        assertTrue(app.launch().chooseLanguage(0).click(R.id.btnSkip) is RemoveAdsActivity)
        val intro = app.start(IntroductionActivity.createIntent(RuntimeEnvironment.getApplication()))
        assertTrue(intro.click(R.id.btnSkip) is HomeActivity)
    }

    @Test
    fun languageOpenedFromSettingsGoesBackThere() {
        val settings = app.start(SettingActivity.createIntent(RuntimeEnvironment.getApplication()))
        val language = settings.click(R.id.tvChangeLanguage)
        assertTrue(language is ChangeLanguageActivity)
        // Activities compare by identity, so choosing a language has to return to this same
        // SettingActivity rather than a new one.
        assertEquals(settings, language.chooseLanguage(2))
    }
}
