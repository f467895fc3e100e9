/*
 * Measures an image view so that, when adjustViewBounds is on and the parent fixes exactly one
 * side, the other side follows the drawable's aspect ratio. In every other case it falls back to
 * the standard ImageView measurement. Setting a new bitmap triggers a fresh layout, so the ratio
 * is recomputed from the new drawable.
 */
package com.ixdavio.customviews

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import kotlin.comparisons.minOf

@Suppress("unused")
class AdjustableImageView : AppCompatImageView {
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val d = drawable
    if (d == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      return
    }

    if (adjustViewBounds) {
      val dw = d.intrinsicWidth
      val dh = d.intrinsicHeight

      val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
      val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
      val hSpecMode = MeasureSpec.getMode(heightMeasureSpec)
      val wSpecMode = MeasureSpec.getMode(widthMeasureSpec)

      // Height is fixed and width is free, so width scales from height. Example: height EXACTLY
      // 300, width spec size 500, drawable 200x100 gives 300*200/100 = 600. That is clamped to
      // 500x300, unless an ancestor delays pressed state, in which case 600x300 is kept.
      if (hSpecMode == MeasureSpec.EXACTLY && wSpecMode != MeasureSpec.EXACTLY) {
        val width = maxHeight * dw / dh
        // When an ancestor delays child pressed state, the derived size is used unclamped.
        // Otherwise both sides go through minOf with the spec sizes.
        if (shouldDelayPressedState()) setMeasuredDimension(width, maxHeight)
        else setMeasuredDimension(
            minOf(
                width,
                maxWidth
            ), minOf(
                maxHeight,
                maxHeight
            )
        )

      } else if (wSpecMode == MeasureSpec.EXACTLY && hSpecMode != MeasureSpec.EXACTLY) {
        // This is the mirror case, with height scaled from the fixed width. Integer division
        // truncates, so a 333-wide spec with a 200x100 drawable gives height 166.
        val height = maxWidth * dh / dw
        if (shouldDelayPressedState()) setMeasuredDimension(maxWidth, height)
        else setMeasuredDimension(
            minOf(
                maxWidth,
                maxWidth
            ), minOf(
                height,
                maxHeight
            )
        )

      } else {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      }
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }

  override fun setImageBitmap(bm: Bitmap) {
    super.setImageBitmap(bm)
    // The drawable's intrinsic size changes with the bitmap, so a layout pass is requested to
    // rerun onMeasure with the new size.
    requestLayout()
  }

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  )

  /**
   * Walks up the ancestor chain and returns true as soon as any ViewGroup ancestor reports that it
   * delays child pressed state. It returns false once it reaches a parent that is not a ViewGroup.
   */
  private fun shouldDelayPressedState(): Boolean {
    var parent = parent
    while (parent is ViewGroup) {
      if (parent.shouldDelayChildPressedState()) return true
      parent = parent.parent
    }
    return false
  }
}
