/*
 * Exercises BannerNativeContainerLayout and a native template view inside a real Robolectric
 * activity. The tests cover the placeholder animation for a loading native ad and how a loaded
 * NativeAd's texts and a place's colours reach the template. They also cover the background colour
 * read from layout attributes, and a template reused for a second ad clearing fields that ad
 * lacks.
 */
package com.ixdavio.customviews.ads

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.TextView
import ads.place.AdFormat
import ads.place.AdPlace
import ads.place.BannerSize
import ads.place.NativeAdPlace
import ads.place.NativeTemplateSize
import antitheftalarm.donttouchmyphone.talbevik.R
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerNativeContainerLayoutTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = BannerNativeContainerLayout(activity)

    @Test
    fun loadingNativeAdShowsItsTemplatePlaceholder() {
        container.setAdSize(AdFormat.Native, BannerSize.Adaptive, NativeTemplateSize.MediumCtaRight)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls until the animation's composition is set: each pass runs pending main-looper work
        // and sleeps 20 ms, for at most five seconds.
        while (container.binding.loadingAnimation.composition == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(250, container.binding.loadingAnimation.composition!!.bounds.height())
    }

    @Test
    fun loadedNativeAdIsShownInItsTemplate() {
        val nativeAd = object : NativeAd() {
            override val headline = "Headline"
            override val callToAction = "Install"
            override val body = "Body"
            override val icon: Image? = null
        }
        // Of the two colour strings, the second, #FF445566, is the one the headline's text colour
        // is expected to take.
        val place = NativeAdPlace(
            NativeTemplateSize.Medium, null, null, "#FF112233", "#FF445566", null,
            AdPlace.INLINE_HOME, "unit", true, AdFormat.Native, true, false
        )
        container.showNativeAd(nativeAd, place)
        val headline = container.findViewById<TextView>(R.id.headline)!!
        assertEquals("Headline", headline.text.toString())
        assertEquals(0xFF445566.toInt(), headline.currentTextColor)
        assertEquals("Install", container.findViewById<TextView>(R.id.call_to_action)!!.text.toString())
    }

    @Test
    fun backgroundColorValueFromLayoutIsApplied() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.backgroundColor, "#FF112233").build()
        val view = BannerNativeContainerLayout(activity, attrs)
        assertEquals(0xFF112233.toInt(), (view.background as ColorDrawable).color)
    }

    @Test
    fun aSecondAdWithoutBodyLeavesNoBodyOfTheFirst() {
        val template = NativeMediumCtaRightTemplateView(activity)
        template.setNativeAd(nativeAd("Body"))
        // The second ad has a null body, so the template has to clear the text and drop the body
        // view left from the first ad.
        template.setNativeAd(nativeAd(null))
        assertEquals("", template.findViewById<TextView>(R.id.body)!!.text.toString())
        assertNull(template.findViewById<com.google.android.gms.ads.nativead.NativeAdView>(R.id.native_ad_view)!!.bodyView)
    }

    private fun nativeAd(bodyText: String?) = object : NativeAd() {
        override val headline = "Headline"
        override val callToAction = "Install"
        override val body = bodyText
        override val icon: Image? = null
    }
}
