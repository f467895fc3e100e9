/*
 * Maps raw app-open ad settings to AppOpenAdConfig, filling every null field: delays 200 and 3600,
 * retry off, at most 5 retries, and the shared default retry-interval list.
 */
package app.config.mapper;

import com.ixdavio.data.model.AppOpenAdConfigModel;

import java.util.List;

import javax.inject.Inject;

import ads.place.AppOpenAdConfig;
import app.config.DefaultConfigValues;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdConfigMapper {

    @Inject
    public AppOpenAdConfigMapper() { }

    public AppOpenAdConfig map(AppOpenAdConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // The two delays are defaulted on their own, so a model giving only one keeps the other's
        // default.
        final long minDelay = model.getMinDelay() != null ? model.getMinDelay() : 200L;
        final long maxDelay = model.getMaxDelay() != null ? model.getMaxDelay() : 3600L;
        final boolean enableRetry = model.isEnableRetry() != null ? model.isEnableRetry() : false;

        final int maxRetryCount = model.getMaxRetryCount() != null ? model.getMaxRetryCount() : 5;
        // A null list falls back to the same default retry-interval list that the other ad mappers
        // use.
        final List retryIntervalSecondList = model.getRetryIntervalSecondList() != null ? model.getRetryIntervalSecondList() : DefaultConfigValues.INSTANCE.getDefaultRetryIntervalSecondList();

        return new AppOpenAdConfig(minDelay, maxDelay, enableRetry, maxRetryCount, retryIntervalSecondList);
    }
}
