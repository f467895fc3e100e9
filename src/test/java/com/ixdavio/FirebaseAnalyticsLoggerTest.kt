/*
 * Checks that FirebaseAnalyticsLogger.logEvent passes the event name and its string parameters
 * through to Firebase Analytics.
 */
package com.ixdavio

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseAnalyticsLoggerTest {
    @Test
    fun loggedEventReachesAnalytics() {
        FirebaseAnalyticsLogger().logEvent("remote_config_fetch", mapOf("source" to "test"))
        // Takes the most recent entry, so events logged before this call don't affect the check.
        val (name, params) = Firebase.analytics.loggedEvents.last()
        assertEquals("remote_config_fetch", name)
        assertEquals("test", params!!.getString("source"))
    }
}
