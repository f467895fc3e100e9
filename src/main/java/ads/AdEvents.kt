package ads

import ads.place.AdConfig
import ads.place.AdFormat
import ads.place.AdPlace
import ads.place.BannerAdPlace
import ads.place.BannerSize
import ads.place.NativeAdPlace
import ads.place.NativeTemplateSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * What happens to full-screen ads. ShowEvent is the end of a show, whether an ad was seen or not:
 * the screen that asked for it goes on with its action then.
 */
sealed class AdEvent {
    data class LoadEvent(val place: AdPlace, val isSucceed: Boolean, val errorCode: Int) : AdEvent()
    data class ShowEvent(val place: AdPlace, val isSucceed: Boolean) : AdEvent()
    data class Close(val place: AdPlace) : AdEvent()
    data class LoadRequested(val place: AdPlace) : AdEvent()
    data class ShowRequested(val place: AdPlace) : AdEvent()
    data class AdRequested(val adConfig: AdConfig) : AdEvent()
}

/** What happens to banner and native ads, for the container that shows them. */
sealed class AdViewEvent {
    abstract val adPlace: AdPlace

    /** A load began: the container sizes itself and shows its placeholder. */
    data class AdLoading(
        override val adPlace: AdPlace,
        val adFormat: AdFormat,
        val bannerSize: BannerSize,
        val nativeTemplateSize: NativeTemplateSize
    ) : AdViewEvent()

    data class AdLoadFailed(override val adPlace: AdPlace) : AdViewEvent()

    data class BannerLoaded(val adView: AdView, override val adPlace: AdPlace, val bannerAdPlace: BannerAdPlace) : AdViewEvent()

    data class NativeLoaded(val nativeAd: NativeAd, override val adPlace: AdPlace, val nativeAdPlace: NativeAdPlace) : AdViewEvent()
}

/** The consent form's progress. */
sealed class ConsentEvent {
    object Loading : ConsentEvent()
    object FormShowing : ConsentEvent()
    object FormDismissed : ConsentEvent()
}
