package com.ixdavio.customviews.ads

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * How a native template looks. Each null or 0 value keeps the template layout's own. Colours are
 * "#RRGGBB" or "#AARRGGBB" strings; ctaTextColor is a colour int.
 */
class NativeTemplateStyles private constructor(
    val backgroundDrawable: Drawable?,
    val titleTypeface: Typeface?,
    val bodyTypeface: Typeface?,
    val ctaTypeface: Typeface?,
    val titleColor: String?,
    val bodyColor: String?,
    val ctaTextColor: Int?,
    val ctaTextSize: Float,
    val titleTextSize: Float,
    val bodyTextSize: Float,
    val ctaBackgroundTint: String?,
    val ctaStrokeColor: String?,
    val ctaBackgroundColor: String?,
    val ctaBackgroundRes: Int?,
    val backgroundRes: Int?,
    val titleBackground: Drawable?,
    val bodyBackground: Drawable?
) {
    /**
     * The container's settings: the background colour with the corner radius behind the texts,
     * one font, text colour and text size for all texts, the primary style resource as the
     * template's background and the secondary one as the ad view's.
     */
    class Builder {
        private var cornerRadius = 0f
        private var backgroundColor: String? = null
        private var typeface: Typeface? = null
        private var textColor: String? = null
        private var textSize = 0f
        private var primaryStyleRes: Int? = null
        private var secondaryStyleRes: Int? = null

        fun setCornerRadius(cornerRadius: Float) = apply { this.cornerRadius = cornerRadius }
        fun setBackgroundColor(backgroundColor: String) = apply { this.backgroundColor = backgroundColor }
        fun setFontFamily(fontFamily: String?) = apply { typeface = fontFamily?.let { Typeface.create(it, Typeface.NORMAL) } }
        fun setTextColor(textColor: String?) = apply { this.textColor = textColor }
        fun setTextSize(textSize: Float) = apply { this.textSize = textSize }
        fun setPrimaryStyleRes(primaryStyleRes: Int?) = apply { this.primaryStyleRes = primaryStyleRes }
        fun setSecondaryStyleRes(secondaryStyleRes: Int?) = apply { this.secondaryStyleRes = secondaryStyleRes }

        fun build(): NativeTemplateStyles {
            val background = backgroundColor?.let { color ->
                GradientDrawable().apply {
                    setColor(Color.parseColor(color))
                    cornerRadius = this@Builder.cornerRadius
                }
            }
            return NativeTemplateStyles(
                backgroundDrawable = background,
                titleTypeface = typeface,
                bodyTypeface = typeface,
                ctaTypeface = typeface,
                titleColor = textColor,
                bodyColor = textColor,
                ctaTextColor = null,
                ctaTextSize = textSize,
                titleTextSize = textSize,
                bodyTextSize = textSize,
                ctaBackgroundTint = null,
                ctaStrokeColor = null,
                ctaBackgroundColor = null,
                ctaBackgroundRes = secondaryStyleRes,
                backgroundRes = primaryStyleRes,
                titleBackground = null,
                bodyBackground = null
            )
        }
    }
}
