/*
 * Checks that RectangleCardView takes its measured height from its measured width and
 * heightPerWidth, inflated under the app theme.
 */
package com.ixdavio.customviews

import android.view.View.MeasureSpec
import androidx.appcompat.view.ContextThemeWrapper
import antitheftalarm.donttouchmyphone.talbevik.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RectangleCardViewTest {
    @Test
    fun heightIsWidthTimesHeightPerWidth() {
        val card = RectangleCardView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        card.heightPerWidth = 0.5f
        // The width is exactly 200 and the height unconstrained, so the height comes only from the
        // ratio: 200 × 0.5 = 100.
        card.measure(
            MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        assertEquals(100, card.measuredHeight)
    }
}
