package talbevik.antitheftalarm.donttouchmyphone.customviews.shiftindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import antitheftalarm.donttouchmyphone.talbevik.R

/**
 * A row of dots, one per page of a ViewPager2; the dot of the current page is highlighted.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Builds one dot per page of the pager's adapter and follows its page changes. */
    fun setViewPager(viewPager: ViewPager2) {
        removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.ui_dot_size)
        repeat(viewPager.adapter?.itemCount ?: 0) {
            addView(View(context), LayoutParams(size, size).apply { marginEnd = size / 2 })
        }
        select(viewPager.currentItem)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).setBackgroundResource(
                if (i == position) R.drawable.ui_dot_selected else R.drawable.ui_dot
            )
        }
    }
}
