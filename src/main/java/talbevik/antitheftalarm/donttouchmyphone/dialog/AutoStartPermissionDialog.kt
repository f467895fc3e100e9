/*
 * Shows a full-screen dialog over a transparent window that asks about the auto-start setting.
 * Tapping the button and changing the switch in either direction both run dismissCallback and then
 * close the dialog. Because the dialog is cancelable, closing it by cancelling skips the callback.
 */
package talbevik.antitheftalarm.donttouchmyphone.dialog

import android.view.ViewGroup
import android.widget.CompoundButton
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.BaseDialog
import com.ixdavio.setSafeClickListener
import app.ui.binding.DialogRequestAutoStartPermissionBinding
import viewbinding.viewBinding

class AutoStartPermissionDialog : BaseDialog(
    layoutId = R.layout.dialog_request_auto_start_permission
) {

    /**
     * Set by the caller before the dialog is shown; both handlers call it before dismiss.
     */
    var dismissCallback: (() -> Unit)? = null

    private val binding by viewBinding(
        fragment = this,
        bind = DialogRequestAutoStartPermissionBinding::bind
    )

    override fun initView() {
        configureDialogWindow()
        binding.btnOpenSetting.setSafeClickListener {
            dismissCallback?.invoke()
            dismiss()
        }
        binding.switchOpenSetting.setOnCheckedChangeListener { button, checked ->
            onSettingChecked(button, checked)
        }
    }

    private fun configureDialogWindow() {
        try {
            // If no window exists yet there is nothing to style, so setup stops quietly.
            val window = dialog?.window ?: return
            window.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            dialog?.setCancelable(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The new checked state is ignored, so switching on and switching off both count as
     * confirmation.
     */
    private fun onSettingChecked(
        check: CompoundButton,
        checked: Boolean
    ) {
        dismissCallback?.invoke()
        dismiss()
    }
}
