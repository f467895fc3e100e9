package config

import ads.place.AdConfig
import ads.place.AdPlace
import ads.place.AppConfig
import ads.place.AppOpenAdConfig
import ads.place.BannerAdConfig
import ads.place.IAPConfig
import ads.place.InterstitialAdConfig
import ads.place.NativeAdConfig
import ads.place.PreventAdClickConfig
import ads.place.RequestConsentConfig
import ads.place.RewardedAdConfig
import ads.place.RewardedInterstitialAdConfig
import ads.place.SplashScreenConfig
import com.ixdavio.data.RemoteConfigFetchEvent
import com.ixdavio.data.model.AdPlaceModel
import kotlinx.coroutines.flow.SharedFlow

/**
 * The config the app runs on. fetchRemoteConfig loads it (the app does so at start) and events
 * tells when it is in; until then each value is read from the service's current state.
 */
interface RemoteConfigRepository {
    val events: SharedFlow<RemoteConfigFetchEvent>

    fun getAdPlace(adPlaceName: AdPlace): AdConfig

    fun fetchRemoteConfig()

    val appConfig: AppConfig
    val iapConfig: IAPConfig
    val preventAdClickConfig: PreventAdClickConfig
    val splashScreenConfig: SplashScreenConfig
    val placements: List<AdPlaceModel>
    val nativeAdConfig: NativeAdConfig
    val bannerAdConfig: BannerAdConfig
    val interstitialAdConfig: InterstitialAdConfig
    val rewardedAdConfig: RewardedAdConfig
    val rewardedInterstitialAdConfig: RewardedInterstitialAdConfig
    val appOpenAdConfig: AppOpenAdConfig
    val requestConsentConfig: RequestConsentConfig
}
