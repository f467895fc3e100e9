/*
 * Checks three helpers under Robolectric: reading each half of a comma-separated pair of ints, the
 * click listener that drops quick repeats, and that calling logEvent with only a name reaches the
 * two-argument method with an empty map.
 */
package com.ixdavio

import android.content.Context
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        // Moving the clock a second past any earlier click lets the first click count; the second
        // click, at the same instant, is dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        // A click exactly 500 ms after the counted one passes, so only gaps shorter than that are
        // dropped.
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
}
