/*
 * Robolectric tests that drive AdMobManager built on a real RemoteConfigRepository and the same
 * AppPreferences instance. Each test subscribes to the manager's event flows first, then makes
 * load, show, preload or initialize calls and idles the main looper so queued work and flow
 * emissions run before the asserts. Between them the tests check four cases: a failed load
 * followed by a show, a paid user getting no loads, the consent step starting the ads, and a
 * banner from a destroyed screen not reaching a new one.
 */
package app.ads

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import ads.AdEvent
import ads.AdViewEvent
import ads.ConsentEvent
import ads.place.AdPlace
import app.config.mapper.AdPlaceConfigMapper
import app.config.mapper.AppConfigMapper
import app.config.mapper.AppOpenAdConfigMapper
import app.config.mapper.BannerAdConfigMapper
import app.config.mapper.IAPConfigMapper
import app.config.mapper.InterstitialAdConfigMapper
import app.config.mapper.NativeAdConfigMapper
import app.config.mapper.PreventAdClickConfigMapper
import app.config.mapper.RequestConsentConfigMapper
import app.config.mapper.RewardedAdConfigMapper
import app.config.mapper.RewardedInterstitialAdConfigMapper
import app.config.mapper.SplashScreenConfigMapper
import com.ixdavio.AppPreferences
import com.ixdavio.FirebaseAnalyticsLogger
import com.ixdavio.data.RemoteConfigRepository
import com.ixdavio.data.RemoteConfigService
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import model.BannerAdHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AdMobManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().build()
    private val preferences = AppPreferences(context, moshi)
    private val repository = RemoteConfigRepository(
        context, FirebaseAnalyticsLogger(), preferences, AppConfigMapper(), IAPConfigMapper(),
        PreventAdClickConfigMapper(), SplashScreenConfigMapper(), AdPlaceConfigMapper(), BannerAdConfigMapper(),
        NativeAdConfigMapper(), InterstitialAdConfigMapper(), RewardedInterstitialAdConfigMapper(),
        RewardedAdConfigMapper(), AppOpenAdConfigMapper(), RequestConsentConfigMapper(), RemoteConfigService(moshi)
    )
    /**
     * The manager gets the same preferences object that the tests write to, so a change such as
     * isUserPaidToRemoveAds is seen by it at once.
     */
    private val manager = AdMobManager(context, repository, preferences)
    /**
     * setup() takes the activity through create, start and resume, so it can be passed wherever
     * the manager needs a live Activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Starting UNDISPATCHED runs the collector up to its first suspension before launch returns,
     * so the subscription exists before the caller's next step. Values then arrive as the main
     * looper runs. The scope is never cancelled, so each list keeps growing for the rest of the
     * test.
     */
    private fun <T> collect(flow: Flow<T>): List<T> {
        val values = mutableListOf<T>()
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { values.add(it) } }
        return values
    }

    /**
     * Runs every task queued on the main looper, including coroutines resumed on Dispatchers.Main,
     * so emissions reach the collected lists before an assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Gives the active network the internet capability through Robolectric shadows, so code that
     * checks connectivity sees the device as online.
     */
    private fun goOnline() {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    @Test
    fun showOfAnActionPlaceEndsInItsShowEvent() {
        goOnline()
        val events = collect(manager.adEvents)
        manager.loadAd(activity, AdPlace.ACTION_OPEN_SETTING)
        idle()
        manager.showAd(activity, AdPlace.ACTION_OPEN_SETTING)
        idle()
        // The load is expected to report failure with AdRequest's no-fill code, and the show must
        // still emit a ShowEvent as the very last event.
        assertTrue(events.contains(AdEvent.LoadEvent(AdPlace.ACTION_OPEN_SETTING, false, AdRequest.ERROR_CODE_NO_FILL)))
        assertEquals(AdEvent.ShowEvent(AdPlace.ACTION_OPEN_SETTING, false), events.last())
    }

    @Test
    fun aPaidUserGetsNoAdLoaded() {
        preferences.isUserPaidToRemoveAds = true
        val events = collect(manager.adEvents)
        val views = collect(manager.bannerEvents)
        manager.loadAd(activity, AdPlace.ACTION_OPEN_SETTING)
        manager.preloadAd(activity, AdPlace.ANCHORED_HOME)
        idle()
        assertTrue(events.none { it is AdEvent.LoadEvent })
        // For a paid user, the action place emits no LoadEvent at all, and the banner place
        // reports a single AdLoadFailed instead of loading.
        assertEquals(listOf(AdViewEvent.AdLoadFailed(AdPlace.ANCHORED_HOME)), views)
    }

    @Test
    fun consentRequestCompletesAndStartsTheAds() {
        val consent = collect(manager.consentEvents)
        val started = collect(manager.initEvents)
        manager.initialize(activity)
        idle()
        // initialize() is expected to emit only Loading on the consent flow and exactly one value
        // on the init flow.
        assertEquals(listOf(ConsentEvent.Loading), consent)
        assertEquals(1, started.size)
    }

    @Test
    fun aBannerLoadedOnADestroyedScreenIsNotShownOnTheNext() {
        goOnline()
        val oldScreen = Robolectric.buildActivity(Activity::class.java).setup()
        manager.preloadAd(oldScreen.get(), AdPlace.ANCHORED_HOME)
        idle()
        // Reads a private map by reflection, so renaming that field breaks this test. The
        // ANCHORED_HOME holder is given an AdView made on the old screen, as if its banner had
        // loaded there.
        val holders = AdMobManager::class.java.getDeclaredField("holdersSupportsMultiplePlaces").apply { isAccessible = true }
        ((holders.get(manager) as Map<*, *>)[AdPlace.ANCHORED_HOME] as BannerAdHolder).adView = AdView(oldScreen.get())
        oldScreen.destroy()
        // Collection starts after the old screen is destroyed, so only events from the preload on
        // the new activity are checked.
        val views = collect(manager.bannerEvents)
        manager.preloadAd(activity, AdPlace.ANCHORED_HOME)
        idle()
        assertTrue(views.none { it is AdViewEvent.BannerLoaded })
    }
}
