/*
 * Holds the state kept for each ad place: a base holder with five flags, and one subclass per ad
 * format that adds that format's loaded ad object. Each subclass's reset calls the base reset
 * before nulling its own ad, so one call clears both layers.
 */
package model

import android.view.View
import ads.place.AdConfig
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

/** What AdMobManager keeps for one place or ad unit: its config, its loaded ad and its state. */
open class AdHolder(var adPlace: AdConfig) {
    var isShowing = false
    var isLoading = false
    var showWhenLoaded = false
    /**
     * reset never clears this flag, so it keeps its value across resets.
     */
    var isRequested = false
    var isPaused = false

    /** Forgets the loaded ad and the state, so that the next request loads anew. */
    open fun reset() {
        isShowing = false
        isLoading = false
        showWhenLoaded = false
        isPaused = false
    }
}

class BannerAdHolder(adPlace: AdConfig) : AdHolder(adPlace) {
    var adView: View? = null

    override fun reset() {
        super.reset()
        adView = null
    }
}

class NativeAdHolder(adPlace: AdConfig) : AdHolder(adPlace) {
    var nativeAd: NativeAd? = null

    override fun reset() {
        super.reset()
        nativeAd = null
    }
}

/**
 * Adds no field, so its reset is the base reset and it holds no ad object here.
 */
class AppOpenAdHolder(adPlace: AdConfig) : AdHolder(adPlace)

class InterstitialAdHolder(adPlace: AdConfig) : AdHolder(adPlace) {
    var interstitialAd: InterstitialAd? = null

    override fun reset() {
        super.reset()
        interstitialAd = null
    }
}

class RewardedAdHolder(adPlace: AdConfig) : AdHolder(adPlace) {
    var rewardedAd: RewardedAd? = null
    var isRewarded = false
    /**
     * reset sets isRewarded back to false but leaves reward at its last value.
     */
    var reward = 0

    override fun reset() {
        super.reset()
        rewardedAd = null
        isRewarded = false
    }
}

class RewardedInterstitialAdHolder(adPlace: AdConfig) : AdHolder(adPlace) {
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var isRewarded = false
    var reward = 0

    override fun reset() {
        super.reset()
        rewardedInterstitialAd = null
        isRewarded = false
    }
}
