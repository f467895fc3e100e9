/*
 * Maps raw native-ad retry settings to NativeAdConfig: retry off, at most 5 retries and the shared
 * default interval list whenever the model gives null.
 */
package app.config.mapper;

import com.ixdavio.data.model.NativeAdConfigModel;

import java.util.List;

import javax.inject.Inject;

import ads.place.NativeAdConfig;
import app.config.DefaultConfigValues;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdConfigMapper {

    @Inject
    public NativeAdConfigMapper() { }

    public NativeAdConfig map(NativeAdConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // Retry stays off unless the model turns it on.
        final boolean enableRetry =
                model.isEnableRetry() != null ? model.isEnableRetry() : false;

        final int maxRetryCount =
                model.getMaxRetryCount() != null ? model.getMaxRetryCount() : 5;

        // An empty list from the model is kept; only null takes the shared default list.
        final List retryIntervalSecondList =
                model.getRetryIntervalSecondList() != null
                        ? model.getRetryIntervalSecondList()
                        : DefaultConfigValues.INSTANCE.getDefaultRetryIntervalSecondList();

        return new NativeAdConfig(
                enableRetry,
                maxRetryCount,
                retryIntervalSecondList
        );
    }
}
