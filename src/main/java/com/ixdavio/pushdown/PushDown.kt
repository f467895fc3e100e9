package com.ixdavio.pushdown

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** A button that shrinks a little while it is pressed. The click itself is left to the view. */
object PushDown {
    private const val PRESSED_SCALE = 0.95f

    @SuppressLint("ClickableViewAccessibility")
    fun setPushDownTo(view: View): View {
        view.setOnTouchListener { v, event ->
            val scale = if (event.action == MotionEvent.ACTION_DOWN) PRESSED_SCALE else 1f
            if (event.action != MotionEvent.ACTION_MOVE) v.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
            false
        }
        return view
    }
}
