/*
 * Shows a full-width dialog with an OK button and an Undo button, both wrapped in a press effect.
 * Undo is hidden when isUndoUnavailable reports true. Each button runs its own callback and then
 * dismisses the dialog. Because of that order, onDismiss runs the dismiss callback after the
 * accept or undo callback, so a caller that sets all three sees two calls for one tap.
 */
package talbevik.antitheftalarm.donttouchmyphone.dialog

import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import antitheftalarm.donttouchmyphone.talbevik.R
import app.ui.binding.DialogRingtoneSetupSuccessBinding
import com.ixdavio.BaseDialog
import com.ixdavio.pushdown.PushDown
import util.isUndoUnavailable
import viewbinding.viewBinding

class RingtoneSetupSuccessDialog : BaseDialog(
    R.layout.dialog_ringtone_setup_success
) {
    private var onUndoCallback: (() -> Unit)? = null
    private var onAcceptCallback: (() -> Unit)? = null
    private val binding by viewBinding(DialogRingtoneSetupSuccessBinding::bind)
    private var onDismissCallback: (() -> Unit)? = null

    override fun initView() {
        // The undo button is only offered when undoing is possible
        binding.btnUndo.visibility = if (!isUndoUnavailable()) View.VISIBLE else View.GONE
        // Widens the window to the screen width while its height stays the height of the content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        PushDown.setPushDownTo(binding.btnOk).setOnClickListener {
            onOkClicked(it)
        }
        PushDown.setPushDownTo(binding.btnUndo).setOnClickListener {
            onUndoClicked(it)
        }
    }

    /**
     * The callback runs before dismiss, so it still sees the dialog attached.
     */
    private fun onOkClicked(view: View) {
        onAcceptCallback?.invoke()
        dismiss()
    }

    /**
     * Runs only when Undo is visible, because a hidden button cannot be tapped.
     */
    private fun onUndoClicked(view: View) {
        onUndoCallback?.invoke()
        dismiss()
    }

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    fun setOnAcceptCallback(callback: (() -> Unit)?) {
        onAcceptCallback = callback
    }

    fun setOnUndoCallback(callback: (() -> Unit)?) {
        onUndoCallback = callback
    }

    /**
     * Runs on every close, including those from OK and Undo, so the dismiss callback should not
     * repeat work done in the accept or undo callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    companion object {
        fun newInstance(): RingtoneSetupSuccessDialog {
            return RingtoneSetupSuccessDialog()
        }
    }
}
