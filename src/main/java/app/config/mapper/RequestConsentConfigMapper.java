/*
 * Maps raw consent-request settings to RequestConsentConfig, with consent requests and debug mode
 * off by default.
 */
package app.config.mapper;

import com.ixdavio.data.model.RequestConsentConfigModel;

import java.util.List;

import javax.inject.Inject;

import ads.place.RequestConsentConfig;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RequestConsentConfigMapper {

    @Inject
    public RequestConsentConfigMapper() { }

    public RequestConsentConfig map(RequestConsentConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        final boolean enabled =
                model.isEnabled() != null ? model.isEnabled() : false;

        final boolean isDebug =
                model.isDebug() != null ? model.isDebug() : false;

        // A null id list becomes Kotlin's read-only empty list, so callers get a list they can
        // iterate without a null check.
        final List testDeviceIds =
                model.getTestDeviceIds() != null ? model.getTestDeviceIds() : CollectionsKt.emptyList();

        return new RequestConsentConfig(enabled, isDebug, testDeviceIds);
    }
}
