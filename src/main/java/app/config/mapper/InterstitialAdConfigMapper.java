/*
 * Maps raw interstitial settings to InterstitialAdConfig, giving each null field a default: no
 * waiting for load, 50 ads per session, session time 600, both intervals 37, retry off with 5
 * retries and the shared interval list.
 */
package app.config.mapper;

import com.ixdavio.data.model.InterstitialAdConfigModel;

import java.util.List;

import javax.inject.Inject;

import ads.place.InterstitialAdConfig;
import app.config.DefaultConfigValues;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdConfigMapper {

    @Inject
    public InterstitialAdConfigMapper() { }

    public InterstitialAdConfig map(InterstitialAdConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        final boolean waitLoadToShow = model.isWaitLoadToShow() != null ? model.isWaitLoadToShow() : false;
        // Session limits: 50 ads and a session time of 600 when unset.
        final int adsPerSession = model.getAdsPerSession() != null ? model.getAdsPerSession() : 50;
        final long timePerSession = model.getTimePerSession() != null ? model.getTimePerSession() : 600L;
        final long timeInterval = model.getTimeInterval() != null ? model.getTimeInterval() : 37L;
        // Defaults to 37, the same as the general interval above, so both gaps match unless the
        // model sets them apart.
        final long timeIntervalAfterShowOpenAd =
                model.getTimeIntervalAfterShowOpenAd() != null ? model.getTimeIntervalAfterShowOpenAd() : 37L;
        // Retry is off by default even though a retry count and interval list are still filled in.
        final boolean enableRetry =
                model.isEnableRetry() != null ? model.isEnableRetry() : false;
        final int maxRetryCount =
                model.getMaxRetryCount() != null ? model.getMaxRetryCount() : 5;
        final List retryIntervalSecondList =
                model.getRetryIntervalSecondList() != null ? model.getRetryIntervalSecondList() : DefaultConfigValues.INSTANCE.getDefaultRetryIntervalSecondList();

        // Eight positional arguments; the three longs and two ints are easy to swap without a
        // compile error.
        return new InterstitialAdConfig(
                waitLoadToShow,
                adsPerSession,
                timePerSession,
                timeInterval,
                timeIntervalAfterShowOpenAd,
                enableRetry,
                maxRetryCount,
                retryIntervalSecondList
        );
    }
}
