/*
 * Shows a bottom sheet that the user can't dismiss by back press or outside touch, so they must
 * pick one of two choices. Each choice first runs the matching optional callback set by the
 * caller, then dismisses the sheet.
 */
package talbevik.antitheftalarm.donttouchmyphone.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import antitheftalarm.donttouchmyphone.talbevik.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixdavio.setSafeClickListener
import app.ui.binding.ReconnectBinding
import viewbinding.viewBinding

class RequireTurnOnNetworkSheet : BottomSheetDialogFragment(R.layout.bottom_sheet_require_turn_on_network) {

    /**
     * Callers assign these before showing; a null callback just dismisses.
     */
    var onReconnect: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    private val binding by viewBinding(ReconnectBinding::bind)

    /**
     * Runs from the show listener because the container exists only once the dialog is shown; the
     * !! throws if the layout lacks it.
     */
    private fun applyBottomSheetStyle(dialog: Dialog, di: DialogInterface) {
        val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
        sheet.setBackgroundResource(R.drawable.bg_require_turn_on_network)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            applyBottomSheetStyle(dialog, di)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together these leave the two buttons as the only way to close the sheet.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        binding.tvCancel.setSafeClickListener {
            onCancel?.invoke()
            dismiss()
        }
        binding.tvReconnect.setSafeClickListener {
            onReconnect?.invoke()
            dismiss()
        }
    }
}
