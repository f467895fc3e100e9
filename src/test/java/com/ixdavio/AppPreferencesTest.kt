/*
 * Robolectric tests of AppPreferences. They write values through one instance and read them back
 * through a new one, check the defaults of unset keys, and round-trip wallpapers as JSON through
 * saveWallpapers and loadWallpapers.
 */
package com.ixdavio

import android.content.Context
import com.ixdavio.model.WallpaperModel
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().build()

    @Test
    fun valuesWrittenReadBackFromANewInstance() {
        AppPreferences(context, moshi).apply {
            openAppCount = 3
            isRunningService = true
            isEnableFlash = false
            timeDeactivate = "21,5"
            timeOfFirstAdClicked = 1234L
        }
        // A new instance only sees the values if they were written to the shared preferences file,
        // not just held in memory.
        val reread = AppPreferences(context, moshi)
        assertEquals(3, reread.openAppCount)
        assertTrue(reread.isRunningService)
        assertEquals(false, reread.isEnableFlash)
        assertEquals("21,5", reread.timeDeactivate)
        assertEquals(1234L, reread.timeOfFirstAdClicked)
        // A delegate without a key block stores under the property's name.
        val stored = context.getSharedPreferences("private_shared", Context.MODE_PRIVATE)
        assertEquals(1234L, stored.getLong("timeOfFirstAdClicked", 0))
        // openAppCount is stored under the key "KEY_OPEN_APP_COUNT", not under its property name.
        assertEquals(3, stored.getInt("KEY_OPEN_APP_COUNT", 0))
    }

    @Test
    fun unsetValuesReadTheirDefaults() {
        val preferences = AppPreferences(context, moshi)
        assertEquals(-1, preferences.soundIdSelected)
        assertTrue(preferences.isEnableVibrate)
        // The default timeDeactivate must parse to 0 through parseFirstInt.
        assertEquals(0, parseFirstInt(preferences.timeDeactivate))
    }

    @Test
    fun wallpapersRoundTripAndBadJsonGivesAnEmptyList() {
        val preferences = AppPreferences(context, moshi)
        val wallpaper = WallpaperModel(7, "https://host/wallpaper-7.png").apply { name = "wallpaper-7.png" }
        // Saves a custom wallpaper followed by the default one.
        preferences.saveWallpapers(arrayListOf(wallpaper, preferences.createDefaultWallpaper()))

        val loaded = AppPreferences(context, moshi).loadWallpapers()
        // The order is kept: id 7 first, then the default with id 0, which must be both selected
        // and default.
        assertEquals(listOf(7, 0), loaded.map { it.id })
        assertEquals("wallpaper-7.png", loaded[0].name)
        assertTrue(loaded[1].isSelected && loaded[1].isDefault)

        // Malformed JSON must give an empty list rather than an exception.
        preferences.wallpaper = "{not json"
        assertEquals(0, preferences.loadWallpapers().size)
    }
}
