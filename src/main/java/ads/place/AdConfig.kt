/*
 * Models each ad place from the remote config as an AdConfig subclass. The abstract base holds the
 * six fields that all places share and derives the format flags from adType. Each data class adds
 * only what its format needs, such as a banner's size or a native template's colours. The flags
 * read adType alone, so the subclass does not decide them: an InterstitialAdPlace built with
 * adType Banner reports isBanner true.
 */
package ads.place

/** One ad place as the remote config describes it. */
abstract class AdConfig {
    abstract val placeName: AdPlace
    abstract val adId: String
    abstract val isEnable: Boolean
    abstract val adType: AdFormat
    abstract val isAutoLoadAfterDismiss: Boolean
    abstract val isIgnoreInterval: Boolean

    /**
     * Each flag compares adType with one AdFormat object. An adType of AppOpen or None leaves all
     * five flags false.
     */
    val isBanner: Boolean get() = adType == AdFormat.Banner
    val isNative: Boolean get() = adType == AdFormat.Native
    val isInterstitial: Boolean get() = adType == AdFormat.Interstitial
    val isRewarded: Boolean get() = adType == AdFormat.Rewarded
    val isRewardedInterstitial: Boolean get() = adType == AdFormat.RewardedInterstitial
}

/**
 * AppOpenAdPlace, RewardedAdPlace and InterstitialAdPlace carry the same six fields and add
 * nothing. As data classes they differ only by class, so equals is false between two of them even
 * when every field matches.
 */
data class AppOpenAdPlace(
    override val placeName: AdPlace,
    override val adId: String,
    override val isEnable: Boolean,
    override val adType: AdFormat,
    override val isAutoLoadAfterDismiss: Boolean,
    override val isIgnoreInterval: Boolean
) : AdConfig()

data class RewardedAdPlace(
    override val placeName: AdPlace,
    override val adId: String,
    override val isEnable: Boolean,
    override val adType: AdFormat,
    override val isAutoLoadAfterDismiss: Boolean,
    override val isIgnoreInterval: Boolean
) : AdConfig()

data class InterstitialAdPlace(
    override val placeName: AdPlace,
    override val adId: String,
    override val isEnable: Boolean,
    override val adType: AdFormat,
    override val isAutoLoadAfterDismiss: Boolean,
    override val isIgnoreInterval: Boolean
) : AdConfig()

/**
 * limitShow comes first in the constructor, ahead of the shared fields. Positional callers must
 * pass it first.
 */
data class RewardedInterstitialAdPlace(
    val limitShow: Int,
    override val placeName: AdPlace,
    override val adId: String,
    override val isEnable: Boolean,
    override val adType: AdFormat,
    override val isAutoLoadAfterDismiss: Boolean,
    override val isIgnoreInterval: Boolean
) : AdConfig()

/**
 * The banner's size and its collapsible flag come before the shared fields, so positional
 * construction starts with them.
 */
data class BannerAdPlace(
    val bannerSize: BannerSize,
    val isCollapsible: Boolean,
    override val placeName: AdPlace,
    override val adId: String,
    override val isEnable: Boolean,
    override val adType: AdFormat,
    override val isAutoLoadAfterDismiss: Boolean,
    override val isIgnoreInterval: Boolean
) : AdConfig()

/**
 * The colours are "#RRGGBB" strings or null for the template's own. The container also reads
 * cornerRadius, fontFamily, textColor and textSize, which the config does not carry: they keep
 * the template's look unless given, and the text colour is the primary text colour.
 */
data class NativeAdPlace @JvmOverloads constructor(
    val template: NativeTemplateSize,
    val backgroundCta: String?,
    val borderColor: String?,
    val backgroundColor: String?,
    val primaryTextColor: String?,
    val bodyTextColor: String?,
    override val placeName: AdPlace,
    override val adId: String,
    override val isEnable: Boolean,
    override val adType: AdFormat,
    override val isAutoLoadAfterDismiss: Boolean,
    override val isIgnoreInterval: Boolean,
    val cornerRadius: Float = 0f,
    val fontFamily: String? = null,
    val textColor: String? = primaryTextColor,
    val textSize: Float = 0f
) : AdConfig()
