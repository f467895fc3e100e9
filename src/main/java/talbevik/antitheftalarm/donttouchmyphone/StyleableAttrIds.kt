package talbevik.antitheftalarm.donttouchmyphone

import antitheftalarm.donttouchmyphone.talbevik.R

/** Attribute sets that the app's custom views read by index. */
object StyleableAttrIds {
    /** 0 = corner radius, 1 = stroke color, 2 = stroke width (values/attrs.xml). */
    val WallpaperImageView: IntArray get() = R.styleable.WallpaperImageView
}
