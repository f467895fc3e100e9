package com.ixdavio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog showing the given layout. The window is transparent so the layout's own shape shows;
 * initView runs once the view exists, so it can use the binding.
 */
abstract class BaseDialog(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {
    abstract fun initView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }
}
