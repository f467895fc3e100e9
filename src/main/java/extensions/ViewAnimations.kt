package extensions

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/** Pulses the view, as a hint to tap it, until clearAnimation() is called. */
fun View.playAnimation() {
    startAnimation(ScaleAnimation(1f, 0.85f, 1f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 600
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    })
}
