/*
 * Tests HomeActivity and its fragments directly, without the splash or introduction. The tests
 * cover the sound grid and its ad row, opening sound detail, and arming through the countdown and
 * disarming. They also cover permission and auto-start prompts, the pick-pocket switch, the
 * ringing alert, the navigation icons, the more-sounds list and the one-time user manual. tearDown
 * puts MyService's state back to stopped, since that state is held on MyService itself and not on
 * the test. Clicks move the clock a second ahead and idle the main looper, so neither the
 * safe-click guard nor pending posts hide a result.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.hardware.SensorManager
import android.os.Looper
import android.provider.Settings
import ads.place.AdPlace
import androidx.fragment.app.Fragment
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.AppPreferences
import com.ixdavio.resetSafeClicks
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import sound.AdsSound
import sound.SoundCatalog
import sound.SoundModel
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.RateStarSheet
import talbevik.antitheftalarm.donttouchmyphone.dialog.AutoStartPermissionDialog
import talbevik.antitheftalarm.donttouchmyphone.dialog.CountDownDialog
import talbevik.antitheftalarm.donttouchmyphone.dialog.DialogPermissionGuide
import talbevik.antitheftalarm.donttouchmyphone.dialog.LongMessageDialog
import talbevik.antitheftalarm.donttouchmyphone.features.home.home.HomeFragment
import talbevik.antitheftalarm.donttouchmyphone.features.home.home.SoundListAdapter
import talbevik.antitheftalarm.donttouchmyphone.features.home.notify.AlertFragment
import talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifyActiveFragment
import talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifyDeactivateFragment
import talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreFragment
import talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsActivity
import talbevik.antitheftalarm.donttouchmyphone.features.setting.SettingActivity
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailActivity
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailEffect
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperActivity
import talbevik.antitheftalarm.donttouchmyphone.service.AlarmState
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import talbevik.antitheftalarm.donttouchmyphone.service.SensorMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app, Moshi.Builder().build())
    /**
     * Set by start; home and shown read it.
     */
    private lateinit var activity: HomeActivity

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        resetSafeClicks()
    }

    @After
    fun tearDown() {
        MyService.serviceState.value = AlarmState.Stopped
        MyService.alarmInProgress = false
        resetSafeClicks()
    }

    private fun start(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { activity = it; idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(view: android.view.View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /**
     * The HomeFragment that is currently added; the !! fails the test if it is not.
     */
    private val home get() = shown<HomeFragment>()!!

    private inline fun <reified T : Fragment> shown(): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded }

    /**
     * Makes ActivityManager list MyService as running; tests call this before each click expected
     * to stop the service.
     */
    private fun serviceRuns() = shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(
        listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, MyService::class.java) })
    )

    @Test
    fun gridShowsTheConfiguredCatalogueSoundsWithTheAdRow() {
        start()
        // The expected order is the configured sound ids that the catalogue has, kept in config
        // order.
        val ids = activity.remoteConfigRepository.appConfig.listSoundId.filter { it in SoundCatalog.all() }
        val rows = (home.binding.soundListView.adapter as SoundListAdapter).currentList
        assertEquals(ids, rows.filterIsInstance<SoundModel>().map { it.id })
        // The ad row sits at index 3, after the first three sounds.
        assertTrue(rows[3] is AdsSound)
        // Measures and lays out the list directly so its first rows exist as children.
        val list = home.binding.soundListView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        val name = list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tvNameSound)!!.text
        assertEquals(app.getString(SoundCatalog.all().getValue(ids[0]).name), name.toString())
    }

    @Test
    fun inlineAdEventsLeaveAGridOfThreeSoundsAlone() {
        start()
        var crash: Throwable? = null
        // Records any uncaught exception on this thread during the ad work instead of letting it
        // end the run; the handler is removed after idling.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        // Leaves exactly three sounds, so nothing remains at index 3, where the full grid holds
        // its ad row.
        home.viewModel.soundList.apply { subList(3, size).clear() }
        // A paid user plus a preloaded inline ad produce the ad events the shortened grid has to
        // withstand.
        prefs.isUserPaidToRemoveAds = true
        activity.adsManager.preloadAd(activity, AdPlace.INLINE_HOME)
        idle()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(null, crash)
    }

    @Test
    fun soundTileOpensSoundDetailForThatSound() {
        start()
        val list = home.binding.soundListView
        // Child 1 is the second tile; its click has to start SoundDetailActivity with that sound's
        // id in the open_sound_detail extra.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        click(list.getChildAt(1))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SoundDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(home.viewModel.soundList[1].id, intent.getIntExtra("open_sound_detail", -1))
        // Sound detail's result moves the selection.
        runBlocking { HomeActivity.events.emit(SoundDetailEffect.ApplySound(home.viewModel.soundList[1].id)) }
        // The apply effect selects that sound in the adapter and shows the success toast.
        assertEquals(home.viewModel.soundList[1].id, (list.adapter as SoundListAdapter).selectedSoundId)
        assertEquals(app.getString(R.string.home_toast_apply_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun afterTheFirstActivationASoundTileOpensSoundDetailForThatSoundAfterItsAd() {
        // With countActive at 1, as after one activation, the tile click still ends by opening
        // detail for the clicked sound.
        prefs.countActive = 1
        start()
        val list = home.binding.soundListView
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        click(list.getChildAt(1))
        assertEquals(home.viewModel.soundList[1].id, shadowOf(activity).nextStartedActivity.getIntExtra("open_sound_detail", -1))
    }

    @Test
    fun mainButtonArmsThroughTheCountdownAndDisarmsAgain() {
        start()
        // Arming starts MyService and shows CountDownDialog; 11 s of looper time lets the
        // countdown finish.
        click(home.binding.onOffImage)
        assertEquals(MyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(CountDownDialog::class.java.name))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(home.viewModel.isEnabled.value)
        // With the pick-pocket switch untouched, the stored mode is ModeSilent.
        assertEquals(SensorMode.ModeSilent.code, prefs.runningServiceType)
        // Back to home from the activation screen removes NotifyActiveFragment and resumes
        // HomeFragment.
        click(shown<NotifyActiveFragment>()!!.binding.backToHomeText)
        assertTrue(shown<NotifyActiveFragment>() == null && home.isResumed)

        serviceRuns()
        // With the service listed as running, the same button disarms: it stops MyService and
        // shows NotifyDeactivateFragment.
        click(home.binding.onOffImage)
        assertFalse(home.viewModel.isEnabled.value)
        assertEquals(MyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertNotNull(shown<NotifyDeactivateFragment>())
    }

    @Test
    fun mainButtonAsksForTheNotificationPermissionBeforeArming() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        start()
        click(home.binding.onOffImage)
        // A denied POST_NOTIFICATIONS makes the button request that permission instead of arming.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Passing the granted result back with the same request code goes on to the countdown.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(CountDownDialog::class.java.name))
    }

    @Test
    fun mainButtonOffersAutoStartOnceOnPhonesThatNeedItThenShowsTheGuide() {
        // With this manufacturer, the button shows AutoStartPermissionDialog among HomeFragment's
        // child fragments and sets isRequestedAutoStart.
        ShadowBuild.setManufacturer("Xiaomi")
        start()
        click(home.binding.onOffImage)
        val dialog = home.childFragmentManager.findFragmentByTag(AutoStartPermissionDialog::class.java.name) as AutoStartPermissionDialog
        assertTrue(prefs.isRequestedAutoStart)
        click(dialog.requireView().requireViewById(R.id.btnOpenSetting))
        // The app's settings page opens for a result, so the permission is reported on return.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .any { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS && it.requestCode >= 0 })
        // Drains every activity the app started; the list is the failure message, so a missing
        // guide shows what opened instead.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), DialogPermissionGuide::class.java.name in started)
    }

    @Test
    fun autoExitFromSettingsClosesHomeOnceArmed() {
        // With auto-exit on, HomeActivity finishes once the countdown has armed the alarm.
        prefs.isAutoExitApp = true
        start()
        click(home.binding.onOffImage)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickPocketSwitchStoresTheModeItShows() {
        // A proximity sensor is added so that the pick-pocket row is shown.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(SensorBuilder.newBuilder().setType(Sensor.TYPE_PROXIMITY).build())
        start()
        val switch = home.binding.pickPocketSwitch
        assertTrue(home.binding.pickPocketLayout.isShown)
        click(switch)
        // The first switch-on shows a LongMessageDialog, and only after its OK is the switch
        // checked with ModeAlarm stored.
        val guide = activity.supportFragmentManager.findFragmentByTag(LongMessageDialog::class.java.name) as LongMessageDialog
        click(guide.requireView().findViewById<android.view.View>(R.id.btnOk)!!)
        assertTrue(switch.isChecked)
        assertEquals(SensorMode.ModeAlarm.code, prefs.runningServiceType)
        // Later toggles, with no dialog handled, flip between ModeSilent and ModeAlarm.
        click(switch)
        assertFalse(switch.isChecked)
        assertEquals(SensorMode.ModeSilent.code, prefs.runningServiceType)
        click(switch)
        assertTrue(switch.isChecked)
        assertEquals(SensorMode.ModeAlarm.code, prefs.runningServiceType)
    }

    @Test
    fun ringingAlarmShowsTheAlertWhoseTurnOffStopsIt() {
        start()
        // Marks the service as running with an alarm in progress and sets the shared state to
        // Starting; idle lets home react by showing AlertFragment.
        prefs.isRunningService = true
        MyService.alarmInProgress = true
        MyService.serviceState.value = AlarmState.Starting
        idle()
        val alert = shown<AlertFragment>()!!
        serviceRuns()
        // Turn off stops MyService and replaces the alert with NotifyDeactivateFragment.
        click(alert.binding.btnTurnOff)
        assertEquals(MyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        val deactivated = shown<NotifyDeactivateFragment>()!!
        click(deactivated.binding.backToHomeText)
        assertTrue(home.isResumed)
        assertFalse(shown<NotifyDeactivateFragment>() != null)
    }

    @Test
    fun tilesAndIconsOpenTheirScreens() {
        start()
        // Each icon starts its activity; nextStartedActivity consumes its entry, so each assert
        // sees only the latest click.
        click(home.binding.settingImage)
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(home.binding.wallpaperLine)
        assertEquals(WallpaperActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(home.binding.removeAdsIcon)
        assertEquals(RemoveAdsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(home.binding.soundMoreView)
        assertNotNull(shown<SoundMoreFragment>())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Sets the rate flag and gives the active network internet, so the later back press that
        // leaves home opens RateStarSheet.
        prefs.isStartRateScript = true
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        activity.onBackPressedDispatcher.onBackPressed() // closes the user manual
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<RateStarSheet>().firstOrNull())
    }

    @Test
    fun moreSoundsListsTheFurtherSoundsAndBackShowsTheSelectionOnHome() {
        start()
        click(home.binding.soundMoreView)
        val more = shown<SoundMoreFragment>()!!
        val rows = (more.binding.soundListView.adapter as SoundListAdapter).currentList
        // The more-sounds list holds the catalogue's sounds with id 12 and up, in catalogue order.
        assertEquals(SoundCatalog.getSounds().filter { it.id >= 12 }.map { it.id }, rows.map { it.id })
        more.binding.soundListView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        // Clicking the fourth row opens detail for sound 15.
        click(more.binding.soundListView.getChildAt(3))
        assertEquals(15, shadowOf(activity).nextStartedActivity.getIntExtra("open_sound_detail", -1))
        prefs.soundIdSelected = 15 // as sound detail stores it on apply
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(shown<SoundMoreFragment>() == null)
        // Back shows home with sound 15's image and the mark that the selected sound comes from
        // more-sounds.
        assertEquals(R.drawable.ic_all_sound_15, shadowOf(home.binding.soundImage.drawable).createdFromResId)
        assertTrue(home.binding.soundMoreSelectedIcon.isShown)
    }

    @Test
    fun userManualShowsOnceAndStaysDismissed() {
        start()
        // The manual shows on the first start; back dismisses it, and a second start of
        // HomeActivity keeps it hidden.
        assertTrue(home.binding.userManualView.isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(home.binding.userManualView.isShown)
        start()
        assertFalse(home.binding.userManualView.isShown)
    }
}
