package com.ixdavio.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * SquareCardView is a MaterialCardView which dimensions depend of the width ; it is always square
 */
open class SquareCardView : MaterialCardView {
  /**
   * The width spec is passed for both sides, so height gets the same mode and size as width. The
   * given height spec is ignored.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
  }

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
      context,
      attrs,
      defStyle
  )
}
