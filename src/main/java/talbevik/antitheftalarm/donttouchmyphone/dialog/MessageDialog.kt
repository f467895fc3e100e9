/*
 * Shows a non-cancelable dialog with a title and a message, plus an OK button that runs the
 * optional callback before dismissing. Both strings are kept by the argument delegate, so
 * newInstance must set them before the dialog is shown.
 */
package talbevik.antitheftalarm.donttouchmyphone.dialog

import android.view.View
import android.view.ViewGroup
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.BaseDialog
import com.ixdavio.fragment.argument
import com.ixdavio.pushdown.PushDown
import app.ui.binding.MessageDialogBinding
import viewbinding.viewBinding

class MessageDialog : BaseDialog(
    layoutId = R.layout.dialog_message
) {

    private var onOkCallback: (() -> Unit)? = null

    private val binding by viewBinding(
        fragment = this,
        bind = MessageDialogBinding::bind
    )

    private var title: String by argument()
    private var detailMessage: String by argument()

    override fun initView() {
        dialog?.window?.setLayout(
            /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
            /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        dialog?.setCancelable(false)
        binding.tvTitleMessage.text = title
        // An empty title takes the view out of the layout with GONE, so a message-only dialog has
        // no blank gap above the text.
        binding.tvTitleMessage.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.tvDetailMessage.text = detailMessage
        PushDown.setPushDownTo(binding.btnOk).setOnClickListener {
            onOkCallback?.invoke()
            dismiss()
        }
    }

    companion object {
        /**
         * Use this rather than the constructor, so both arguments are set; an empty title gives
         * the message-only layout.
         */
        fun newInstance(
            title: String,
            detailMessage: String
        ): MessageDialog {
            return MessageDialog().apply {
                this.title = title
                this.detailMessage = detailMessage
            }
        }
    }
}
