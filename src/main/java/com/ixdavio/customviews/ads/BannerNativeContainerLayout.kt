/*
 * Hosts a single ad slot. The constructors read styling attributes and start a loading animation
 * from the inflated binding. setAdSize then picks the animation and padding for the expected
 * format and size. showBannerAd or showNativeAd clears every child, including the loading views,
 * and adds the real ad. Native ads are wrapped in a template view styled with the stored primary
 * and secondary background ids, and for adaptive banners the container records its loaded height
 * as its minimum height.
 */
package com.ixdavio.customviews.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.ixdavio.customviews.R
import com.ixdavio.customviews.databinding.BannerNativeContainerBinding
import ads.place.AdCallback
import ads.place.AdFormat
import ads.place.BannerSize
import ads.place.NativeAdPlace
import ads.place.NativeTemplateSize

@Suppress("MemberVisibilityCanBePrivate")
class BannerNativeContainerLayout : FrameLayout {
  /**
   * Inflating with this as parent attaches the layout as children of the container. The first
   * access happens in applyAttributes during construction.
   */
  private val bindingDelegate by lazy {
    BannerNativeContainerBinding.inflate(LayoutInflater.from(context), this)
  }
  /**
   * Only setAdSize sets this, for Adaptive banners, and only onSizeChanged reads it.
   */
  private var minHeightEnabled = false
  private var primaryStyleRes: Int? = null
  private var secondaryStyleRes: Int? = null

  val binding: BannerNativeContainerBinding
    get() = bindingDelegate

  /**
   * Forces animate to false, so a removed child is detached at once rather than kept for a
   * disappearing transition.
   */
  override fun removeDetachedView(child: View?, animate: Boolean) {
    super.removeDetachedView(child, false)
  }

  private fun applyAttributes(
      context: Context,
      attrs: AttributeSet?
  ) {

    context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.BannerNativeContainerLayout, 0, 0
    ).apply {
      try {
        setBackgroundColor(
            getColor(
                R.styleable.BannerNativeContainerLayout_backgroundColor,
                context.getColor(
                    android.R.color.transparent
                )
            )
        )
      } finally {
        recycle()
      }
    }

    // Starts a default banner loading animation right away, which setAdSize later replaces with
    // one matching the requested format.
    binding.loadingAnimation.let {
      it.setAnimation(R.raw.loading_banner)
      it.playAnimation()
    }
    context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.NativeTemplate, 0, 0
    ).apply {
      // Both ids fall back to the library's own drawables when the attributes are absent. They are
      // then handed to every native template built later.
      primaryStyleRes = getResourceId(
          R.styleable.NativeTemplate_primaryBackground,
          R.drawable.bg_native_primary
      )
      secondaryStyleRes = getResourceId(
          R.styleable.NativeTemplate_secondaryBackground,
          R.drawable.bg_native_secondary
      )
      recycle()
    }

  }

  private fun bindNativeAd(nativeAd: NativeAd, nativeAdPlace: NativeAdPlace) {
    // With no place-specific color, the resource color is turned into a hex string, so 0xFF202020
    // becomes "#ff202020". This means the builder always receives a string.
    val backgroundColor = nativeAdPlace.backgroundColor
        ?: "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.native_background))
    val templateStyles = NativeTemplateStyles.Builder()
        .setCornerRadius(nativeAdPlace.cornerRadius)
        .setBackgroundColor(backgroundColor)
        .setFontFamily(nativeAdPlace.fontFamily)
        .setTextColor(nativeAdPlace.textColor)
        .setTextSize(nativeAdPlace.textSize)
        .setPrimaryStyleRes(primaryStyleRes)
        .setSecondaryStyleRes(secondaryStyleRes)
        .build()
    // Every template size maps to the same view class, and the when stays exhaustive over
    // NativeTemplateSize.
    val nativeAdView = when (nativeAdPlace.template) {
      NativeTemplateSize.SmallLong -> NativeMediumCtaRightTemplateView(context)
      NativeTemplateSize.Small -> NativeMediumCtaRightTemplateView(context)
      NativeTemplateSize.SmallCtaTop -> NativeMediumCtaRightTemplateView(context)
      NativeTemplateSize.SmallCtaRight -> NativeMediumCtaRightTemplateView(context)
      NativeTemplateSize.SmallForPopup -> NativeMediumCtaRightTemplateView(context)
      NativeTemplateSize.Medium -> NativeMediumCtaRightTemplateView(context)
      NativeTemplateSize.MediumCtaTop -> NativeMediumCtaRightTemplateView(context)
      NativeTemplateSize.MediumCtaRight -> NativeMediumCtaRightTemplateView(context)
      NativeTemplateSize.MediumCtaRightTop -> NativeMediumCtaRightTemplateView(context)
    }
    addView(nativeAdView)
    nativeAdView.applyStyles(templateStyles)
    nativeAdView.setNativeAd(nativeAd)
  }

  /**
   * Clears the old template's children before the container drops it. The template's own detach
   * handling then releases its ad.
   */
  private fun removeTemplateViews() {
    if (childCount > 0) {
      val child = getChildAt(0)
      if (child is BaseNativeTemplateView) child.removeAllViews()
    }
  }

  fun showBannerAd(adView: AdView) {
    // Any exception during the swap is caught and ignored, leaving the container with whatever
    // children it had at that point.
    try {
      removeTemplateViews()
      removeAllViews()
      // Detach the ad view from any previous parent before adding it here
      adView.parent?.let { parent ->
        (parent as ViewGroup).run {
          endViewTransition(adView)
          layoutTransition = null
          removeView(adView)
        }
      }
      // Uses the same background and vertical ad_padding that setAdSize applies for banners.
      setBackgroundColor(ContextCompat.getColor(context, R.color.banner_background))
      setPaddingRelative(
          0,
          resources.getDimensionPixelSize(R.dimen.ad_padding),
          0,
          resources.getDimensionPixelSize(R.dimen.ad_padding)
      )
      addView(adView)
    } catch (e: Exception) { /* Do nothing */
    }
  }

  fun showNativeAd(nativeAd: NativeAd, nativeAdPlace: NativeAdPlace) {
    // Clears in the same order as showBannerAd, but failures here are not caught.
    removeTemplateViews()
    removeAllViews()
    bindNativeAd(nativeAd, nativeAdPlace)
  }

  override fun onSizeChanged(
      w: Int,
      h: Int,
      oldw: Int,
      oldh: Int
  ) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Only heights larger than the padding alone are recorded, so an empty padded container does
    // not count. The recorded height then serves as a floor for later measures that honor
    // minimumHeight.
    if (h > resources.getDimensionPixelSize(R.dimen.ad_padding) && minHeightEnabled) minimumHeight = h
  }

  fun setAdSize(
      adType: AdFormat,
      bannerSize: BannerSize,
      nativeTemplateSize: NativeTemplateSize,
      callback: AdCallback? = null
  ) {

    // Reset on each call, so only an Adaptive banner request turns minimum-height tracking back
    // on.
    minHeightEnabled = false
    // Banners pick their loading animation by BannerSize and natives by NativeTemplateSize. Any
    // other format falls back to the banner animation.
    val contentRes = if (adType == AdFormat.Banner) {
      setBackgroundColor(ContextCompat.getColor(context, R.color.banner_background))
      setPaddingRelative(
          0,
          resources.getDimensionPixelSize(R.dimen.ad_padding),
          0,
          resources.getDimensionPixelSize(R.dimen.ad_padding)
      )
      when (bannerSize) {
        BannerSize.Adaptive -> {
          minHeightEnabled = true
          R.raw.loading_banner
        }
        BannerSize.Large -> R.raw.loading_banner
        BannerSize.Medium -> R.raw.loading_native_medium
        BannerSize.Standard -> R.raw.loading_native_medium
      }
    } else if (adType == AdFormat.Native) when (nativeTemplateSize) {
      NativeTemplateSize.SmallLong -> R.raw.loading_native_medium
      NativeTemplateSize.Small -> R.raw.loading_native_small
      NativeTemplateSize.SmallCtaTop -> R.raw.loading_native_small_cta_top
      NativeTemplateSize.SmallCtaRight -> R.raw.loading_native_small_cta_right
      NativeTemplateSize.SmallForPopup -> R.raw.loading_native_small
      NativeTemplateSize.Medium -> R.raw.loading_native_medium
      NativeTemplateSize.MediumCtaTop -> R.raw.loading_native_medium_cta_top
      NativeTemplateSize.MediumCtaRight -> R.raw.loading_native_medium_cta_right
      NativeTemplateSize.MediumCtaRightTop -> R.raw.loading_native_medium_cta_right_top
    } else R.raw.loading_banner
    // Edge adds horizontal padding around the animation and Inset adds top and end padding. With
    // any other callback, including null, the animation's padding is left as it was.
    if (callback == AdCallback.Edge) {
      binding.loadingAnimation.setPadding(
          resources.getDimensionPixelSize(R.dimen.loading_padding_horizontal),
          0,
          resources.getDimensionPixelSize(R.dimen.loading_padding_horizontal),
          0
      )
    }
    if (callback == AdCallback.Inset) {
      binding.loadingAnimation.setPadding(
          0,
          resources.getDimensionPixelSize(R.dimen.loading_padding_top),
          resources.getDimensionPixelSize(R.dimen.ad_padding),
          0
      )
    }
    binding.loadingAnimation.let {
      it.setAnimation(contentRes)
      it.playAnimation()
    }
  }

  constructor(context: Context) : super(context) {
    applyAttributes(context, null)
  }

  constructor(
      context: Context,
      attrs: AttributeSet?
  ) : super(context, attrs) {
    applyAttributes(context, attrs)
  }

  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    applyAttributes(context, attrs)
  }
}
