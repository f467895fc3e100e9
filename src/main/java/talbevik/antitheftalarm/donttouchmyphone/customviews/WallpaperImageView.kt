/*
 * Rounds all four corners of a ShapeableImageView to one radius and can draw a border, taking all
 * three values from XML attributes. Every constructor passes its attrs to applyAttributes, which
 * runs once during construction, after the superclass has set the view up.
 */
package talbevik.antitheftalarm.donttouchmyphone.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import antitheftalarm.donttouchmyphone.talbevik.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily

class WallpaperImageView : ShapeableImageView {
    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    /**
     * When attrs is null, as with the code-only constructor, no attribute is set, so each read
     * below falls back to its default.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.WallpaperImageView, 0, 0
        )

        // A missing radius falls back to the _13sdp dimension, read as whole pixels and then
        // turned into a float.
        val cornerRadius = typedArray.getDimension(
            R.styleable.WallpaperImageView_wallpaperCornerRadius,
            context.resources.getDimensionPixelSize(R.dimen._13sdp).toFloat(),
        )

        val strokeWidth = typedArray.getDimension(
            R.styleable.WallpaperImageView_wallpaperStrokeWidth, 0f
        )

        val strokeColor = typedArray.getColor(
            R.styleable.WallpaperImageView_wallpaperStrokeColor, 0
        )

        // Builds on the current model, so other shape settings are kept and only the corners
        // change.
        shapeAppearanceModel = shapeAppearanceModel
            .toBuilder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
            .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadius)
            .setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
            .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
            .build()

        // A zero or missing width leaves the stroke alone, so the color, which reads as 0 when
        // absent, is applied only together with a real border.
        if (strokeWidth > 0f) {
            this.strokeWidth = strokeWidth
            this.strokeColor = ColorStateList.valueOf(strokeColor)
        }

        // Recycled only after every read, because the typed array must not be used afterwards.
        typedArray.recycle()
    }
}
