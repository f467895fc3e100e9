package com.ixdavio.fragment

import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentArgumentTest {
    class CountFragment : Fragment() {
        var timeCountDown: Int by argument()
        var title: String by argument()
    }

    @Test
    fun argumentsAreKeptInTheBundleUnderTheirNames() {
        val fragment = CountFragment().apply {
            timeCountDown = 3
            title = "Stop"
        }
        val recreated = CountFragment().apply { arguments = fragment.arguments }
        assertEquals(3, recreated.timeCountDown)
        assertEquals("Stop", recreated.title)
    }
}
