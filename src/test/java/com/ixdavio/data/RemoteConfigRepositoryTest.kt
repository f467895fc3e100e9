/*
 * Builds RemoteConfigRepository from its real mappers, preferences, analytics logger and service.
 * It checks what fetchRemoteConfig reports on the events flow: one successful completion that
 * leaves the default config applied, and two overlapping fetches that each complete successfully.
 * Collectors subscribe before any fetch starts, so no completion goes unseen.
 */
package com.ixdavio.data

import android.os.Looper
import ads.place.AdPlace
import ads.place.BannerAdPlace
import ads.place.NoneAdPlace
import ads.place.PreventAdClickConfig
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
import com.squareup.moshi.Moshi
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().build()
    private val repository = RemoteConfigRepository(
        context, FirebaseAnalyticsLogger(), AppPreferences(context, moshi), AppConfigMapper(), IAPConfigMapper(),
        PreventAdClickConfigMapper(), SplashScreenConfigMapper(), AdPlaceConfigMapper(), BannerAdConfigMapper(),
        NativeAdConfigMapper(), InterstitialAdConfigMapper(), RewardedInterstitialAdConfigMapper(),
        RewardedAdConfigMapper(), AppOpenAdConfigMapper(), RequestConsentConfigMapper(), RemoteConfigService(moshi)
    )

    @Test
    fun fetchAppliesTheDefaultConfig() = runBlocking {
        // UNDISPATCHED runs the collector up to its first suspension, so it is subscribed to
        // events before fetchRemoteConfig is called.
        val completed = async(start = CoroutineStart.UNDISPATCHED) {
            repository.events.first { it is RemoteConfigFetchEvent.RemoteConfigFetchCompleted }
        }
        repository.fetchRemoteConfig()
        // Runs what the fetch posted to the main looper, then waits at most five seconds for the
        // completion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RemoteConfigFetchEvent.RemoteConfigFetchCompleted(true), withTimeout(5_000) { completed.await() })

        assertTrue(repository.appConfig.enableWallpaper)
        // These are the expected results of mapping the default config: ANCHORED_HOME resolves to
        // a banner place and NONE to NoneAdPlace.
        assertEquals(PreventAdClickConfig(6, 120, 1800), repository.preventAdClickConfig)
        assertTrue(repository.getAdPlace(AdPlace.ANCHORED_HOME) is BannerAdPlace)
        assertTrue(repository.getAdPlace(AdPlace.NONE) is NoneAdPlace)
    }

    @Test
    fun aSecondFetchIsNotEndedByTheFirstFetchsTimeout() {
        val completions = CopyOnWriteArrayList<RemoteConfigFetchEvent>()
        // Collects on Dispatchers.Default because this test blocks its own thread with
        // Thread.sleep; UNDISPATCHED subscribes before the first fetch.
        val collector = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            repository.events.filterIsInstance<RemoteConfigFetchEvent.RemoteConfigFetchCompleted>().collect { completions.add(it) }
        }
        repository.fetchRemoteConfig()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(3_000)
        // The second fetch's answer comes after the first fetch's ten seconds, within its own.
        repository.fetchRemoteConfig()
        // Timeline from the first fetch: the second starts at about 3 s and this sleep ends at
        // about 10.5 s. The wait below ends by about 12 s, still under ten seconds after the
        // second fetch began.
        Thread.sleep(7_500)
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 1_500
        // Polls every 20 ms for up to 1.5 s; the list is copy-on-write because the collector adds
        // from a Default thread while this one reads.
        while (completions.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val succeeded = RemoteConfigFetchEvent.RemoteConfigFetchCompleted(true)
        assertEquals(listOf(succeeded, succeeded), completions)
        collector.cancel()
    }
}
