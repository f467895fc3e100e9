package com.ixdavio

/**
 * Safe clicks drop a click within 500 ms of the last one, kept in one static field for the whole
 * JVM, while each Robolectric test starts its clock anew: this lets a test's first click through.
 */
fun resetSafeClicks() = ViewExtensions::class.java.getDeclaredField("lastClickTime")
    .apply { isAccessible = true }.setLong(null, -1000)
