/*
 * Hands ViewPager2 a new IntroductionFragment for each position and passes the index to
 * newInstance; the given manager and lifecycle let FragmentStateAdapter keep each page's state.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.introduction

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The introduction's three pages. */
class IntroductionPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment = IntroductionFragment.newInstance(position)
}
