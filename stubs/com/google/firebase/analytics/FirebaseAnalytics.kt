// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served by
// the registries here. Nothing is sent: each logged event is kept, in order, and written to the log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    private val events = mutableListOf<Pair<String, Bundle?>>()

    /** The events logged so far, oldest first, with their parameters. */
    val loggedEvents: List<Pair<String, Bundle?>>
        get() = synchronized(events) { events.toList() }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(name to params) }
        Log.d("FirebaseAnalytics", "event $name $params")
    }
}
