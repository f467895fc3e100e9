/*
 * Shows a non-cancelable dialog that counts down whole seconds set through newInstance and then
 * runs onFinishCallback. initView starts a coroutine in lifecycleScope that writes each remaining
 * second to the text view. The close button cancels that job before calling back, so the finish
 * callback cannot follow a close.
 */
package talbevik.antitheftalarm.donttouchmyphone.dialog

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.BaseDialog
import com.ixdavio.setSafeClickListener
import com.ixdavio.fragment.argument
import app.ui.binding.DialogCountDownBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewbinding.viewBinding

class CountDownDialog : BaseDialog(
    layoutId = R.layout.dialog_count_down
) {

    var onFinishCallback: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null

    private val binding by viewBinding(
        fragment = this,
        bind = DialogCountDownBinding::bind
    )

    /**
     * Kept by the argument delegate, so newInstance must set it before the dialog is shown.
     */
    private var timeCountDown: Int by argument()
    private var countDownJob: Job? = null

    override fun initView() {
        dialog?.window?.setLayout(
            /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
            /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // The close button is the only way out before the end: it stops the countdown and cancels.
        binding.ivCloseDialog.setSafeClickListener {
            countDownJob?.cancel()
            onCancelCallback?.invoke()
            dismiss()
        }
        // Cancels any earlier job, so a repeated initView never leaves two loops writing the same
        // text.
        countDownJob?.cancel()
        countDownJob = lifecycleScope.launch {
            // For 3 the text shows 3, 2 and 1 for one second each, and the callback runs about
            // three seconds in. A value of 0 or less skips the loop and calls back at once.
            for (i in timeCountDown downTo 1) {
                binding.tvCountDown.text = i.toString()
                delay(1000L)
            }
            onFinishCallback?.invoke()
        }
    }

    fun setOnCancelCallback(callback: (() -> Unit)?) {
        onCancelCallback = callback
    }

    companion object {
        fun newInstance(timeCountDown: Int): CountDownDialog {
            return CountDownDialog().apply {
                this.timeCountDown = timeCountDown
            }
        }
    }
}
