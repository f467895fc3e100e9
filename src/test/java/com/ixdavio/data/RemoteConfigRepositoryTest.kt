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
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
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
    @Test
    fun fetchAppliesTheDefaultConfig() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().build()
        val repository = RemoteConfigRepository(
            context, FirebaseAnalyticsLogger(), AppPreferences(context, moshi), AppConfigMapper(), IAPConfigMapper(),
            PreventAdClickConfigMapper(), SplashScreenConfigMapper(), AdPlaceConfigMapper(), BannerAdConfigMapper(),
            NativeAdConfigMapper(), InterstitialAdConfigMapper(), RewardedInterstitialAdConfigMapper(),
            RewardedAdConfigMapper(), AppOpenAdConfigMapper(), RequestConsentConfigMapper(), RemoteConfigService(moshi)
        )
        val completed = async(start = CoroutineStart.UNDISPATCHED) {
            repository.events.first { it is RemoteConfigFetchEvent.RemoteConfigFetchCompleted }
        }
        repository.fetchRemoteConfig()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RemoteConfigFetchEvent.RemoteConfigFetchCompleted(true), withTimeout(5_000) { completed.await() })

        assertTrue(repository.appConfig.enableWallpaper)
        assertEquals(PreventAdClickConfig(6, 120, 1800), repository.preventAdClickConfig)
        assertTrue(repository.getAdPlace(AdPlace.ANCHORED_HOME) is BannerAdPlace)
        assertTrue(repository.getAdPlace(AdPlace.NONE) is NoneAdPlace)
    }
}
