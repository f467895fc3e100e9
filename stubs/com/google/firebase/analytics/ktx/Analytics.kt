// Stand-in for Firebase Analytics' Kotlin helpers (com.google.firebase:firebase-analytics-ktx);
// see com/google/firebase/analytics/FirebaseAnalytics.kt.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance by lazy { FirebaseAnalytics() }

/** The app's one analytics instance. */
val Firebase.analytics: FirebaseAnalytics
    get() = instance

/** Collects an event's string parameters into its Bundle. */
class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
