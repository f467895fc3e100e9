/*
 * Shows a full-width, non-cancelable message dialog that only the OK button closes. The button
 * runs the optional callback and then dismisses.
 */
package talbevik.antitheftalarm.donttouchmyphone.dialog

import android.view.View
import android.view.ViewGroup
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.BaseDialog
import com.ixdavio.pushdown.PushDown
import app.ui.binding.MultiMessageDialogBinding
import viewbinding.viewBinding

class LongMessageDialog : BaseDialog(
    layoutId = R.layout.dialog_message_long
) {

    private val binding by viewBinding(
        fragment = this,
        bind = MultiMessageDialogBinding::bind
    )

    private var onOkCallback: (() -> Unit)? = null

    override fun initView() {
        dialog?.window?.setLayout(
            /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
            /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        dialog?.setCancelable(false)

        // Adds a colon to the shared note string to form the label.
        binding.tvDetailNote.text = "${resources.getString(R.string.all_note)}:"
        // PushDown gives the button its press effect, and the click listener is set on the object
        // PushDown returns.
        PushDown.setPushDownTo(binding.btnOk).setOnClickListener { view -> onOkClicked(view) }
    }

    private fun onOkClicked(view: View) {
        onOkCallback?.invoke()
        dismiss()
    }

    /**
     * Replaces any earlier callback; with null, OK just closes the dialog.
     */
    fun setOnOkCallback(callback: (() -> Unit)?) {
        onOkCallback = callback
    }

}
