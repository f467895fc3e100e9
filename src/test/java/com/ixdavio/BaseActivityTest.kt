/*
 * Tests that BaseActivity delivers events from its view model only while resumed. A minimal
 * EventActivity records every event it is handed. An event sent while resumed is handled after the
 * main looper idles; one sent while paused waits and is handled when the activity resumes.
 */
package com.ixdavio

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.ads.AdMobManager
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
import com.ixdavio.data.RemoteConfigRepository
import com.ixdavio.data.RemoteConfigService
import com.squareup.moshi.Moshi
import event.BaseEvent
import network.NetworkConnectionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * A single event object; equality by identity makes the list comparison below exact.
     */
    object Opened : BaseEvent

    class EventActivity : BaseActivity<BaseEvent, BaseViewModel>(0) {
        private val moshi = Moshi.Builder().build()
        /**
         * lazy defers using application until the first access in onCreate, after the activity is
         * attached and application is available.
         */
        private val preferences by lazy { AppPreferences(application, moshi) }
        private val repository by lazy {
            RemoteConfigRepository(
                application, FirebaseAnalyticsLogger(), preferences, AppConfigMapper(), IAPConfigMapper(),
                PreventAdClickConfigMapper(), SplashScreenConfigMapper(), AdPlaceConfigMapper(), BannerAdConfigMapper(),
                NativeAdConfigMapper(), InterstitialAdConfigMapper(), RewardedInterstitialAdConfigMapper(),
                RewardedAdConfigMapper(), AppOpenAdConfigMapper(), RequestConsentConfigMapper(), RemoteConfigService(moshi)
            )
        }
        /**
         * An anonymous subclass of BaseViewModel, which gives the test a plain instance on the
         * shared repository.
         */
        override val viewModel by lazy { object : BaseViewModel(repository, SavedStateHandle()) {} }
        override val containerId = 0
        /**
         * Every event passed to handleEvent is recorded, so the test can count deliveries.
         */
        val handled = mutableListOf<BaseEvent>()

        override fun initView() {}

        override fun handleEvent(event: BaseEvent) {
            handled.add(event)
        }

        /**
         * The managers are assigned before super.onCreate, so they are in place when
         * BaseActivity's onCreate runs.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            adsManager = AdMobManager(application, repository, preferences)
            networkConnectionManager = NetworkConnectionManager(application)
            analyticsManager = FirebaseAnalyticsLogger()
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun eventsSentWhilePausedAreHandledOnResume() {
        val controller = Robolectric.buildActivity(EventActivity::class.java).setup()
        val activity = controller.get()
        activity.viewModel.sendEvent(Opened)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<BaseEvent>(Opened), activity.handled)

        controller.pause()
        activity.viewModel.sendEvent(Opened)
        shadowOf(Looper.getMainLooper()).idle()
        // Even after idling, the event sent while paused is not handled yet.
        assertEquals(1, activity.handled.size)
        controller.resume()
        // resume() alone delivers the held event, bringing the count to 2.
        assertEquals(2, activity.handled.size)
    }
}
