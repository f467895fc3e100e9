/*
 * Maps each FragmentAnimation to the four custom animations a fragment transaction plays, all
 * taken from the platform's built-in anims.
 */
package animation

import androidx.fragment.app.FragmentTransaction

/** How BaseActivity.addFragment and replaceFragment bring a fragment in. */
enum class FragmentAnimation { Add, Replace }

object FragmentAnimations {
    fun apply(transaction: FragmentTransaction, animation: FragmentAnimation) {
        when (animation) {
            // The arguments are enter, exit, pop-enter and pop-exit. The new fragment slides in
            // from the left, and on back it slides out to the right.
            FragmentAnimation.Add -> transaction.setCustomAnimations(
                android.R.anim.slide_in_left, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.slide_out_right
            )
            FragmentAnimation.Replace -> transaction.setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out
            )
        }
    }
}
