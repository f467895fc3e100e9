package app.config.mapper;

import com.ixdavio.data.model.IAPConfigModel;

import javax.inject.Inject;

import ads.place.IAPConfig;
import kotlin.jvm.internal.Intrinsics;

/**
 * IAPConfigMapper – Map IAPConfigModel(raw) => IAPConfig(domain)
 */
public final class IAPConfigMapper {

    @Inject
    public IAPConfigMapper() { }

    public IAPConfig map(IAPConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        final boolean enableIAP =
                model.isShowUpgradePremium() != null ? model.isShowUpgradePremium() : false;

        // The countries stay a single comma-separated string and are not split here. The default
        // has three entries.
        final String upgradePremiumDisableByCountry =
                model.getUpgradePremiumDisableByCountry() != null ? model.getUpgradePremiumDisableByCountry() : "cx,cv,vn";

        final boolean isShowDaysCountFreeTrial =
                model.isShowDaysCountFreeTrial() != null ? model.isShowDaysCountFreeTrial() : false;

        // Without a value, the close button waits 3500 ms.
        final int timeWaitToShowClose =
                model.getTimeWaitToShowClose() != null ? model.getTimeWaitToShowClose() : 3500;

        return new IAPConfig(enableIAP, upgradePremiumDisableByCountry, isShowDaysCountFreeTrial, timeWaitToShowClose);
    }
}
