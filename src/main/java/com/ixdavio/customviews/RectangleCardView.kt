/*
 * Makes a card whose height is the measured width times heightPerWidth. The ratio is read from XML
 * with 1 as the default, so without the attribute the card is square.
 */
package com.ixdavio.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * RectangleCardView is a MaterialCardView which dimensions depend of the width. The height is
 * conserved in ratio with how much it should be compared to the width.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class RectangleCardView : MaterialCardView {
  /**
   * This is the ratio of height to width, and a new value takes effect on the next measure pass.
   */
  var heightPerWidth = 1f

  private fun readAttributes(context: Context, attrs: AttributeSet?) {
    context.obtainStyledAttributes(attrs, R.styleable.RectangleCardView).let {
      try {
        heightPerWidth = it.getFloat(R.styleable.RectangleCardView_heightPerWidth, 1f)
      } finally {
        it.recycle()
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The height spec reuses the width spec's mode. Example: width 400 EXACTLY with ratio 0.5
    // gives a height spec of 200 EXACTLY, and toInt truncates any fraction.
    val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
        (MeasureSpec.getSize(widthMeasureSpec) * heightPerWidth).toInt(),
        MeasureSpec.getMode(widthMeasureSpec)
    )
    super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
  }

  constructor(context: Context) : super(context) {
    readAttributes(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    readAttributes(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
      context,
      attrs,
      defStyle
  ) {
    readAttributes(context, attrs)
  }
}
