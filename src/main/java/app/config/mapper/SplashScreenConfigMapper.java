/*
 * Maps raw splash-screen settings to SplashScreenConfig. Timings default to 30 for the load
 * timeout and 5 for the minimum show time and the auto-show time. Both ad-type strings go through
 * the AdFormat factory, falling back to the same string from the rewarded-interstitial format.
 * Retry defaults on, with 10 attempts and a delay of 1000.
 */
package app.config.mapper;

import com.ixdavio.data.model.SplashScreenConfigModel;

import javax.inject.Inject;

import ads.place.AdFormat;
import ads.place.SplashScreenConfig;
import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenConfigMapper {

    @Inject
    public SplashScreenConfigMapper() { }

    public SplashScreenConfig map(SplashScreenConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // The two timings are defaulted on their own, so one may be set while the other keeps its
        // default.
        final long loadAdsTimeout = model.getLoadAdsTimeout() != null ? model.getLoadAdsTimeout() : 30L;
        final long timeMinShowApp = model.getTimeMinShowApp() != null ? model.getTimeMinShowApp() : 5L;

        // When null, the string passed in comes from RewardedInterstitial's getDefaultAdId, so
        // both ad types are parsed from the same fallback.
        final AdFormat adxAdType = AdFormat.factory.create(model.getAdxAdType() != null ? model.getAdxAdType() : AdFormat.RewardedInterstitial.INSTANCE.getDefaultAdId());
        final AdFormat admobAdType = AdFormat.factory.create(model.getAdmobAdType() != null ? model.getAdmobAdType() : AdFormat.RewardedInterstitial.INSTANCE.getDefaultAdId());

        final long autoShowAdsWhenFetchAdTimeOutTime = model.getAutoShowAdsWhenFetchAdTimeOutTime() != null ? model.getAutoShowAdsWhenFetchAdTimeOutTime() : 5L;
        // Defaults to true, unlike most flags in these mappers.
        final boolean mainAppShowingCurrentAdWhenComingBack = model.isMainAppShowingCurrentAdWhenComingBack() != null ? model.isMainAppShowingCurrentAdWhenComingBack() : true;

        // Retry is on by default here, unlike the ad mappers where it defaults off.
        final int maxRetryCount = model.getMaxRetryCount() != null ? model.getMaxRetryCount() : 10;
        final long retryDelayInMillis = model.getRetryDelayInMillis() != null ? model.getRetryDelayInMillis() : 1000L;
        final boolean enableRetry = model.isEnableRetry() != null ? model.isEnableRetry() : true;

        return new SplashScreenConfig(
                loadAdsTimeout,
                timeMinShowApp,
                adxAdType,
                admobAdType,
                autoShowAdsWhenFetchAdTimeOutTime,
                mainAppShowingCurrentAdWhenComingBack,
                maxRetryCount,
                retryDelayInMillis,
                enableRetry
        );
    }
}
