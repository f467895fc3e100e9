/*
 * Renders a native ad with the call to action on the right. The container calls applyStyles and
 * then setNativeAd, which registers the headline, body, media and action views with the ad view
 * and fills them. releaseAd destroys that ad view when the base class sees a detach. The layout is
 * inflated lazily on the first binding access.
 */
package com.ixdavio.customviews.ads

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.ixdavio.customviews.R
import com.ixdavio.customviews.databinding.NativeMediumCtaRightBinding

@Suppress("MemberVisibilityCanBePrivate", "UNUSED_PARAMETER", "unused")
class NativeMediumCtaRightTemplateView : BaseNativeTemplateView {
  constructor(context: Context) : super(context) {
    initViews(context) // Programmatic creation
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    // Called when view is inflated from XML
    initViews(context)
  }

  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    // Called when view is inflated with a style
    initViews(context)
  }

  private fun initViews(context: Context) {

  }

  override fun applyStyles(styles: NativeTemplateStyles) {
    // The shared drawable goes on the content layout. Headline and body get new drawables from its
    // constant state, or null if it has none.
    styles.backgroundDrawable?.let { background ->
      binding.contentLayout.background = background
      // Each view gets its own copy, as one drawable keeps one set of bounds and one callback.
      binding.headline.background = background.constantState?.newDrawable()
      binding.body.background = background.constantState?.newDrawable()
    }

    styles.titleTypeface?.let { binding.headline.typeface = it }
    styles.bodyTypeface?.let { binding.body.typeface = it }
    styles.ctaTypeface?.let { binding.callToAction.typeface = it }

    // Color strings go through Color.parseColor, which throws IllegalArgumentException on text it
    // cannot parse. The CTA text color is already an int and is passed as is.
    styles.titleColor?.let { binding.headline.setTextColor(Color.parseColor(it)) }
    styles.bodyColor?.let { binding.body.setTextColor(Color.parseColor(it)) }
    styles.ctaTextColor?.let { binding.callToAction.setTextColor(it) }

    // Sizes of zero or less leave the layout's own text size in place. Positive values go through
    // the textSize setter, which takes scaled pixels.
    if (styles.ctaTextSize > 0)
      binding.callToAction.textSize = styles.ctaTextSize
    if (styles.titleTextSize > 0)
      binding.headline.textSize = styles.titleTextSize
    if (styles.bodyTextSize > 0)
      binding.body.textSize = styles.bodyTextSize

    styles.ctaBackgroundTint?.let {
      binding.ctaBackground.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it))
    }

    styles.ctaStrokeColor?.let {
      // The cast requires the ad view's background to be a GradientDrawable; anything else throws
      // ClassCastException.
      val gradientDrawable = binding.nativeAdView.background as GradientDrawable
      gradientDrawable.setStroke(
          resources.getDimensionPixelSize(R.dimen.cta_stroke_width),
          Color.parseColor(it)
      )
    }

    styles.ctaBackgroundColor?.let {
      (binding.nativeAdView.background as GradientDrawable).setColor(Color.parseColor(it))
    }
    // This runs after the stroke and color are set, so a resource background replaces the drawable
    // they were applied to.
    styles.ctaBackgroundRes?.let {
      binding.nativeAdView.setBackgroundResource(it)
    }

    styles.backgroundRes?.let {
      binding.rootLayout.setBackgroundResource(it)
    }
    // Title and body backgrounds are applied last and override the copies made from
    // backgroundDrawable.
    styles.titleBackground?.let { binding.headline.background = it }
    styles.bodyBackground?.let { binding.body.background = it }
    invalidate()
    requestLayout()
  }

  /**
   * Inflating with this as parent attaches the layout as this view's children.
   */
  private val binding by lazy {
    NativeMediumCtaRightBinding.inflate(LayoutInflater.from(context), this)
  }

  override fun setNativeAd(nativeAd: NativeAd) {
    // Register the asset views.
    binding.nativeAdView.callToActionView = binding.callToAction
    binding.nativeAdView.headlineView = binding.headline
    binding.nativeAdView.mediaView = binding.mediaView

    // Set other ad assets.
    binding.headline.text = nativeAd.headline
    binding.callToAction.text = nativeAd.callToAction
    // The icon is hidden by default, so an ad without an icon shows none; only a present icon
    // makes it visible.
    binding.icon.visibility = View.GONE
    nativeAd.icon?.let {
      binding.icon.visibility = View.VISIBLE
      // The icon is loaded with memory and disk caching turned off and with corners rounded by
      // icon_corner_radius.
      Glide.with(this)
          .load(it.drawable)
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .apply(RequestOptions.bitmapTransform(
              RoundedCorners(
                  context.resources.getDimensionPixelSize(R.dimen.icon_corner_radius)
              )
          ))
          .into(binding.icon)
    }

    // The body is registered only when present. Otherwise it is cleared and left unregistered.
    binding.body.text = null
    binding.nativeAdView.bodyView = null
    nativeAd.body?.let {
      binding.body.text = it
      binding.nativeAdView.bodyView = binding.body
    }

    // Assign native ad object to the native view.
    binding.nativeAdView.setNativeAd(nativeAd)
  }

  override fun releaseAd() {
    // Called from the base class on detach, this destroys the ad view's ad.
    binding.nativeAdView.destroy()
  }
}
