/*
 * Turns one raw ad-place model into a typed AdConfig subclass picked by the ad format. Null
 * strings become "" before reaching the AdPlace, AdFormat, NativeTemplateSize and BannerSize
 * factories, and null flags get defaults: enabled false, auto-load true, ignore-interval false.
 * The six formats that carry a place share those six common values; native, banner and
 * rewarded-interstitial also read their own extra fields, while the none format yields a bare
 * NoneAdPlace. A format that equals none of the seven known singletons ends in
 * NoWhenBranchMatchedException.
 */
package app.config.mapper;

import com.ixdavio.data.model.AdPlaceModel;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ads.place.AdConfig;
import ads.place.AdFormat;
import ads.place.AdPlace;
import ads.place.AppOpenAdPlace;
import ads.place.BannerAdPlace;
import ads.place.BannerSize;
import ads.place.InterstitialAdPlace;
import ads.place.NativeAdPlace;
import ads.place.NativeTemplateSize;
import ads.place.NoneAdPlace;
import ads.place.RewardedAdPlace;
import ads.place.RewardedInterstitialAdPlace;

/**
 * AdPlaceConfigMapper – Chuyển AdPlaceModel → AdConfig
 */
public final class AdPlaceConfigMapper {

    @Inject
    public AdPlaceConfigMapper() { }

    public AdConfig map(AdPlaceModel model) {
        // Fails at once with an exception naming the parameter when model is null, before any
        // getter runs.
        Intrinsics.checkNotNullParameter(model, "model");

        // A missing place name is passed on as "", so the factory always gets a non-null string.
        final AdPlace adPlace = AdPlace.factory.create(
                model.getAdPlace() != null ? model.getAdPlace() : ""
        );

        final String adId = model.getAdId() != null ? model.getAdId() : "";

        final AdFormat format = AdFormat.factory.create(
                model.getAdType() != null ? model.getAdType() : ""
        );

        // Unboxes the nullable flag; a place the model leaves unset is treated as disabled.
        final boolean enable = model.isEnable() != null
                ? model.isEnable()
                : false;

        // Unlike the other flags this one defaults to true, so an unset value keeps reloading
        // after dismissal.
        final boolean autoLoad = model.isAutoLoadAfterDismiss() != null
                ? model.isAutoLoadAfterDismiss()
                : true;

        final boolean ignoreInterval = model.isIgnoreInterval() != null
                ? model.isIgnoreInterval()
                : false;

        // ---- Switch-like mapping logic ----
        if (Intrinsics.areEqual(format, AdFormat.AppOpen.INSTANCE)) {
            // Intrinsics.areEqual is a null-safe equals against the singleton format objects;
            // checks run in order and the first match returns.
            return new AppOpenAdPlace(
                    adPlace, adId, enable, format, autoLoad, ignoreInterval
            );
        }

        if (Intrinsics.areEqual(format, AdFormat.Rewarded.INSTANCE)) {
            return new RewardedAdPlace(
                    adPlace, adId, enable, format, autoLoad, ignoreInterval
            );
        }

        if (Intrinsics.areEqual(format, AdFormat.Interstitial.INSTANCE)) {
            return new InterstitialAdPlace(
                    adPlace, adId, enable, format, autoLoad, ignoreInterval
            );
        }

        if (Intrinsics.areEqual(format, AdFormat.Native.INSTANCE)) {
            // Only native places read a template size; a null size reaches the factory as "".
            final NativeTemplateSize nativeSize = NativeTemplateSize.factory.create(
                    model.getNativeTemplateSize() != null
                            ? model.getNativeTemplateSize()
                            : ""
            );

            // The five colour strings are passed through untouched and may stay null, because no
            // default is applied here.
            final String cta = model.getBackgroundCta();
            final String borderColor = model.getBorderColor();
            final String bgColor = model.getBackgroundColor();
            final String headline = model.getPrimaryTextColor();
            final String body = model.getBodyTextColor();

            return new NativeAdPlace(
                    nativeSize,
                    cta,
                    borderColor,
                    bgColor,
                    headline,
                    body,
                    adPlace,
                    adId,
                    enable,
                    format,
                    autoLoad,
                    ignoreInterval
            );
        }

        if (Intrinsics.areEqual(format, AdFormat.Banner.INSTANCE)) {
            final BannerSize bannerSize = BannerSize.factory.create(
                    model.getBannerSize() != null
                            ? model.getBannerSize()
                            : ""
            );

            // Banners are not collapsible unless the model says so.
            final boolean collapsible = model.isCollapsible() != null
                    ? model.isCollapsible()
                    : false;

            return new BannerAdPlace(
                    bannerSize,
                    collapsible,
                    adPlace,
                    adId,
                    enable,
                    format,
                    autoLoad,
                    ignoreInterval
            );
        }

        if (Intrinsics.areEqual(format, AdFormat.RewardedInterstitial.INSTANCE)) {
            // A missing show limit becomes 10000; the boxed Integer is unboxed only after the null
            // check.
            final int limitShow = model.getLimitShow() != null
                    ? model.getLimitShow()
                    : 10000;

            return new RewardedInterstitialAdPlace(
                    limitShow, adPlace, adId, enable, format, autoLoad, ignoreInterval
            );
        }

        if (Intrinsics.areEqual(format, AdFormat.None.INSTANCE)) {
            // The none format builds an empty place that takes none of the values read above.
            return new NoneAdPlace();
        }

        // Reached only when format equals none of the seven singletons checked above.
        throw new NoWhenBranchMatchedException();
    }
}
