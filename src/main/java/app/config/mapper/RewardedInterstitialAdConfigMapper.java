/*
 * Maps raw rewarded-interstitial settings to RewardedInterstitialAdConfig with the same defaults
 * as the rewarded mapper: both triggers off, 5 retries, shared interval list.
 */
package app.config.mapper;

import com.ixdavio.data.model.RewardedInterstitialAdConfigModel;

import java.util.List;

import javax.inject.Inject;

import ads.place.RewardedInterstitialAdConfig;
import app.config.DefaultConfigValues;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedInterstitialAdConfigMapper {

    @Inject
    public RewardedInterstitialAdConfigMapper() { }

    public RewardedInterstitialAdConfig map(RewardedInterstitialAdConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // Back-press and notification-swipe triggers default to off.
        final boolean enableOnBackPress = model.isEnableOnBackPress() != null ? model.isEnableOnBackPress() : false;
        final boolean enableOnSwipeNotification = model.isEnableOnSwipeNotification() != null ? model.isEnableOnSwipeNotification() : false;

        final int maxRetryCount = model.getMaxRetryCount() != null ? model.getMaxRetryCount() : 5;
        // The default interval list is the same one the other ad mappers fall back to.
        final List retryIntervalSecondList = model.getRetryIntervalSecondList() != null ? model.getRetryIntervalSecondList() : DefaultConfigValues.INSTANCE.getDefaultRetryIntervalSecondList();

        return new RewardedInterstitialAdConfig(enableOnBackPress, enableOnSwipeNotification, maxRetryCount, retryIntervalSecondList);
    }
}
