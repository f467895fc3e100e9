// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx), which is
// not served by the registries here; see com/google/firebase/analytics/FirebaseAnalytics.kt.
package com.google.firebase.ktx

object Firebase
