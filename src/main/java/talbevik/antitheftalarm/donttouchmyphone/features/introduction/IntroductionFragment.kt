/*
 * Shows one page of the app introduction: a picture and a title picked by the page position. The
 * position comes from a fragment argument that newInstance sets, and onViewCreated reads it back.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.introduction

import android.os.Bundle
import android.view.View
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.fragment.argument as fragmentArg
import config.RemoteConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.viewBinding
import app.ui.binding.IntroductionBinding as FragmentIntroductionBinding
import javax.inject.Inject

@AndroidEntryPoint
class IntroductionFragment : Hilt_IntroductionFragment(R.layout.fragment_introduction) {
    private val binding by viewBinding(FragmentIntroductionBinding::bind)
    /**
     * Set only through newInstance in the shown code, and read once the view exists.
     */
    private var introductionPosition : Int by fragmentArg()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Positions 0 and 1 map to the first two pictures. Every other value, for example 2, 5
            // or -1, falls to the third page's picture.
            introductionImage.setImageResource(
                when (introductionPosition) {
                    0 -> R.drawable.bg_intro_1
                    1 -> R.drawable.bg_intro_2
                    else -> R.drawable.bg_intro_3_v2
                }
            )
            // Uses the same position mapping as the image, so each picture is paired with its
            // page's title.
            introductionTitle.text =  when (introductionPosition) {
                0 -> getString(R.string.intro_page_one_title)
                1-> getString(R.string.intro_page_two_title)
                else -> getString(R.string.intro_page_three_title)
            }
        }
    }

    companion object Factory {
        fun newInstance(position : Int) = IntroductionFragment()
            .apply { introductionPosition = position }
    }

    @Inject lateinit var remoteConfigRepository: RemoteConfigRepository

}
