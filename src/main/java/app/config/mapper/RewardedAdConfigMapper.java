/*
 * Maps raw rewarded-ad settings to RewardedAdConfig, defaulting both triggers to off, retries to 5
 * and intervals to the shared default list.
 */
package app.config.mapper;

import com.ixdavio.data.model.RewardedAdConfigModel;

import java.util.List;

import javax.inject.Inject;

import ads.place.RewardedAdConfig;
import app.config.DefaultConfigValues;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdConfigMapper {

    @Inject
    public RewardedAdConfigMapper() { }

    public RewardedAdConfig map(RewardedAdConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // Both show triggers, on back press and on notification swipe, are off unless set.
        final boolean enableOnBackPress = model.isEnableOnBackPress() != null ? model.isEnableOnBackPress() : false;
        final boolean enableOnSwipeNotification = model.isEnableOnSwipeNotification() != null ? model.isEnableOnSwipeNotification() : false;
        final int maxRetryCount = model.getMaxRetryCount() != null ? model.getMaxRetryCount() : 5;
        // Only a null list is replaced; the rewarded config takes no separate retry on/off flag.
        final List retryIntervalSecondList = model.getRetryIntervalSecondList() != null ? model.getRetryIntervalSecondList() : DefaultConfigValues.INSTANCE.getDefaultRetryIntervalSecondList();

        return new RewardedAdConfig(enableOnBackPress, enableOnSwipeNotification, maxRetryCount, retryIntervalSecondList);
    }
}
