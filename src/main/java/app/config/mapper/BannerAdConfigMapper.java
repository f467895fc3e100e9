/*
 * Maps raw banner settings to BannerAdConfig, with retry off, 5 retries and the shared default
 * interval list whenever the model leaves a field null.
 */
package app.config.mapper;

import com.ixdavio.data.model.BannerAdConfigModel;

import java.util.List;

import javax.inject.Inject;

import ads.place.BannerAdConfig;
import app.config.DefaultConfigValues;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdConfigMapper {

    @Inject
    public BannerAdConfigMapper() { }

    public BannerAdConfig map(BannerAdConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        final boolean enableRetry = model.isEnableRetry() != null ? model.isEnableRetry() : false;
        final int maxRetryCount = model.getMaxRetryCount() != null ? model.getMaxRetryCount() : 5;
        // Only a null list is replaced; an empty list from the model passes through, leaving no
        // retry intervals.
        final List<Long> retryIntervalSecondList = model.getRetryIntervalSecondList() != null ? model.getRetryIntervalSecondList() : DefaultConfigValues.INSTANCE.getDefaultRetryIntervalSecondList();

        return new BannerAdConfig(enableRetry, maxRetryCount, retryIntervalSecondList);
    }
}
