package com.ixdavio

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import java.time.Duration
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun parsesBothHalvesOfAStoredPair() {
        assertEquals(21, parseFirstInt("21,5"))
        assertEquals(5, parseSecondInt("21,5"))
    }

    @Test
    fun safeClickDropsASecondClickWithinHalfASecond() {
        var clicks = 0
        val view = View(context).apply { setSafeClickListener { clicks++ } }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun logEventWithOnlyANameSendsNoParams() {
        val logged = mutableListOf<Pair<String, Map<String, String>>>()
        val logger = object : AnalyticsLogger {
            override fun logEvent(eventName: String, params: Map<String, String>) {
                logged += eventName to params
            }

            override fun logScreenView(screenName: String) {}
        }
        logger.logEvent("network_off_to_on")
        assertEquals(listOf("network_off_to_on" to emptyMap<String, String>()), logged)
    }

    @Test
    fun findsARunningServiceByClassName() {
        val service = ActivityManager.RunningServiceInfo().apply {
            this.service = ComponentName(context, "talbevik.antitheftalarm.donttouchmyphone.service.MyService")
        }
        shadowOf(context.getSystemService(ActivityManager::class.java)).setServices(listOf(service))
        assertTrue(context.isServiceRunning("talbevik.antitheftalarm.donttouchmyphone.service.MyService"))
        assertFalse(AppUtils.isServiceRunning(context, "other.Service"))
    }

    @Test
    fun euUserFollowsTheSimCountry() {
        val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))
        telephony.setSimCountryIso("de")
        assertTrue(AppUtils.isEuUser(context))
        telephony.setSimCountryIso("us")
        assertFalse(AppUtils.isEuUser(context))
    }

    @Test
    fun languageTagsAreTheStoredAppLanguage() {
        AppPreferences(context, com.squareup.moshi.Moshi.Builder().build()).systemLanguageCode = "vi"
        assertEquals("vi", AppUtils.getLanguageTags(context))
    }

    @Test
    fun notifyTimeIsHoursAndMinutes() {
        assertEquals("07:05", TimeUtils.getNotifyTime(GregorianCalendar(2024, 0, 1, 7, 5).time))
    }
}
