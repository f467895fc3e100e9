package com.ixdavio.data

import ads.place.AdPlace
import ads.place.BannerAdPlace
import ads.place.BannerSize
import ads.place.InterstitialAdPlace
import ads.place.NativeAdPlace
import ads.place.NativeTemplateSize
import ads.place.NoneAdPlace
import app.config.mapper.AdPlaceConfigMapper
import app.config.mapper.AppConfigMapper
import app.config.mapper.IAPConfigMapper
import com.ixdavio.data.model.AdPlaceModel
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RemoteConfigServiceTest {
    private val service = RemoteConfigService(Moshi.Builder().build())

    @Test
    fun defaultConfigTurnsOnTheGatedScreensAndKeepsTheCodeDefaults() {
        val app = AppConfigMapper().map(service.getAppConfig()!!)
        assertTrue(app.enableWallpaper && app.showSoundMore && app.enableSetupRingtone && app.showUserManual)
        assertTrue(app.enableAppShortcutUninstall && app.pushNotification)
        assertEquals(5, app.timeCountDown)
        assertEquals((0..11).toList(), app.listSoundId)
        val iap = IAPConfigMapper().map(service.getIapConfig()!!)
        assertTrue(iap.isShowUpgradePremium)
        assertEquals(listOf("cx", "cv", "vn"), iap.blockedCountries)
        // Absent keys read as null, so the repository's fallbacks apply.
        assertNull(service.getPreventAdClickConfig())
    }

    @Test
    fun everyPlaceMapsToItsFormat() {
        val places = service.getAdPlacesFirst().map(AdPlaceConfigMapper()::map).associateBy { it.placeName }
        assertEquals(AdPlace.entries.size - 1, places.size)
        assertTrue(places.getValue(AdPlace.ACTION_BACK_SETTING) is InterstitialAdPlace)
        assertEquals(BannerSize.Adaptive, (places.getValue(AdPlace.ANCHORED_HOME) as BannerAdPlace).bannerSize)
        assertEquals(NativeTemplateSize.MediumCtaRight, (places.getValue(AdPlace.INLINE_HOME) as NativeAdPlace).template)
        assertTrue(places.values.all { it.isEnable && it.isAutoLoadAfterDismiss })
    }

    @Test
    fun unknownAdTypeGivesADisabledPlace() {
        val model = AdPlaceModel("action_back_setting", "unit", "popup", true, null, null, null, null, null, null, null, null, null, null, null)
        val place = AdPlaceConfigMapper().map(model)
        assertTrue(place is NoneAdPlace)
        assertFalse(place.isEnable)
    }
}
