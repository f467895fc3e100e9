package com.ixdavio.customviews.ratingBar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * A star rating bar whose change listener receives this bar, the new rating and whether the user
 * made the change.
 */
class CustomRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    fun setOnRatingChangeListener(listener: (CustomRatingBar, Float, Boolean) -> Unit) {
        onRatingBarChangeListener = OnRatingBarChangeListener { _, rating, fromUser ->
            listener(this, rating, fromUser)
        }
    }
}
