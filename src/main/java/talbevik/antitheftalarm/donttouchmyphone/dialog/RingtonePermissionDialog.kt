/*
 * Shows a full-width dialog whose one button, wrapped in a press effect, runs the caller's accept
 * callback. Accepting does not close the dialog, but every close, including a tap outside, runs
 * the dismiss callback. Both callbacks are read when the event happens, so they can be set any
 * time before then.
 */
package talbevik.antitheftalarm.donttouchmyphone.dialog

import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import antitheftalarm.donttouchmyphone.talbevik.R
import app.ui.binding.DialogRingtonePermissionBinding
import com.ixdavio.BaseDialog
import com.ixdavio.pushdown.PushDown
import viewbinding.viewBinding

class RingtonePermissionDialog : BaseDialog(
    R.layout.dialog_ringtone_permission
) {
    private val binding by viewBinding(DialogRingtonePermissionBinding::bind)
    private var onAcceptCallback: (() -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    override fun initView() {
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // A tap outside closes the dialog through onDismiss, so it runs the dismiss callback
        // rather than the accept one.
        dialog?.setCanceledOnTouchOutside(true)

        PushDown.setPushDownTo(binding.btnAccept).setOnClickListener {
            onAcceptClicked(it)
        }
    }

    /**
     * Leaves the dialog open; the accept callback must call dismiss if the dialog should close.
     */
    private fun onAcceptClicked(view: View) {
        onAcceptCallback?.invoke()
    }

    fun setOnAcceptCallback(callback: (() -> Unit)?) {
        onAcceptCallback = callback
    }

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base class handles the close first, then the caller's dismiss callback runs.
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    companion object {
        fun newInstance(): RingtonePermissionDialog {
            return RingtonePermissionDialog()
        }
    }
}
