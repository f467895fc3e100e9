/*
 * Abstract base for native ad templates, whose subclasses bind the ad, apply styles and release
 * the ad. On detach, the base clears its children and then calls releaseAd, logging any exception
 * instead of throwing it.
 */
package com.ixdavio.customviews.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseNativeTemplateView : FrameLayout {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  )

  abstract fun setNativeAd(nativeAd: NativeAd)
  abstract fun applyStyles(styles: NativeTemplateStyles)
  abstract fun releaseAd()
  /**
   * The ad is released only after super has run, so the view is already detached at that point.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    try {
      removeAllViews()
      releaseAd()
    } catch (e: Exception) {
      Log.e("BaseNativeTemplateView", "onDetachedFromWindow : $e")
    }
  }
}
