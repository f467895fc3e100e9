/*
 * Maps raw click-limit settings to PreventAdClickConfig, defaulting to 6 clicks per session, a
 * session time of 120 and a disable time of 1800.
 */
package app.config.mapper;

import com.ixdavio.data.model.PreventAdClickConfigModel;

import javax.inject.Inject;

import ads.place.PreventAdClickConfig;
import kotlin.jvm.internal.Intrinsics;

public final class PreventAdClickConfigMapper {

    @Inject
    public PreventAdClickConfigMapper() { }

    public PreventAdClickConfig map(PreventAdClickConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // Each of the three limits is defaulted on its own, so a model may override any subset.
        final int maxAdClickPerSession = model.getMaxAdClickPerSession() != null ? model.getMaxAdClickPerSession() : 6;
        final long timePerSession = model.getTimePerSession() != null ? model.getTimePerSession() : 120L;
        final long timeDisableAdsWhenReachedMaxAdClick = model.getTimeDisableAdsWhenReachedMaxAdClick() != null ? model.getTimeDisableAdsWhenReachedMaxAdClick() : 1800L;

        return new PreventAdClickConfig(maxAdClickPerSession, timePerSession, timeDisableAdsWhenReachedMaxAdClick);
    }
}
