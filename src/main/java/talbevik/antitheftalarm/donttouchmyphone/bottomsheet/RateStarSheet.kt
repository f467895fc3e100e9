/*
 * Shows a bottom sheet that asks the user for a star rating and walks them through a small flow
 * whose current step is held in the action button's label. Picking stars updates the emoji, title,
 * message and button label. A click then reads that label: below four stars it shows a thank-you
 * state and stores a low-rating flag, four or five stars start the store rating request when a
 * network is available, and the thank-you state's OK label dismisses the sheet. Preferences
 * persist the rating flags across showings, and the sheet is kept expanded and can't be dragged
 * away.
 */
package talbevik.antitheftalarm.donttouchmyphone.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import antitheftalarm.donttouchmyphone.talbevik.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixdavio.AppPreferences
import com.ixdavio.setInvisibleIf
import com.ixdavio.setSafeClickListener
import com.ixdavio.setVisibleIf
import com.ixdavio.showToast
import config.RemoteConfigRepository
import app.ui.binding.RatingBinding
import viewbinding.viewBinding
import talbevik.antitheftalarm.donttouchmyphone.App
import contract.PassThroughContract
import javax.inject.Inject
import network.NetworkUtils
import rating.StoreRating

class RateStarSheet : Hilt_RateStarSheet(R.layout.bottom_sheet_rate_star) {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    /**
     * Runs from onDismiss before the base class handles the dismissal; stays null unless assigned.
     */
    private var onDismissAction: (() -> Unit)? = null
    private val binding by viewBinding(RatingBinding::bind)

    /**
     * Read once per instance, on first use in onViewCreated, after the injected repository is
     * available; later config changes don't affect an open sheet.
     */
    private val hideSystemBars by lazy {
        remoteConfigRepository.appConfig.hideNavigationBar
    }

    private fun shouldHideSystemBars() = hideSystemBars

    // Lays the dialog window out edge to edge when the remote config asks for it.
    private fun configureWindow() {
        if (!shouldHideSystemBars()) return
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        val window = dialog?.window
        val controller = window?.let { WindowInsetsControllerCompat(it, it.decorView) }
        controller?.hide(WindowInsetsCompat.Type.systemBars())
        controller?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Called from the show listener because the design_bottom_sheet container is only found once
     * the dialog is shown; the !! throws if the layout lacks it. Turning off dragging stops a
     * swipe from closing the sheet.
     */
    private fun applyBottomSheetStyle(dialog: Dialog, di: DialogInterface) {
        val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        sheet.setBackgroundResource(R.drawable.bg_all_bottom_sheet)
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, before it is started, as the Activity Result API requires.
     */
    private val ratingLauncher =
        registerForActivityResult(PassThroughContract()) { result: ActivityResult? ->
            onRatingResult(result)
        }

    /**
     * Whatever the store flow returns, even a null result, the sheet moves to its thank-you state.
     */
    private fun onRatingResult(result: ActivityResult?) {
        showThankYou()
    }

    /**
     * The disabled look is half alpha plus a separate background, so the button visibly tracks
     * whether a rating is set.
     */
    private fun updateSubmitButton(enabled: Boolean) {
        binding.btnRateAction.alpha = if (enabled) 1.0f else 0.5f
        binding.btnRateAction.background = ContextCompat.getDrawable(
            requireContext(),
            if (enabled) R.drawable.bg_all_text_view_oval else R.drawable.bg_all_text_view_oval_disable
        )
        binding.btnRateAction.isEnabled = enabled
    }

    /**
     * Setting the button text to all_ok is what sends the next click to the dismiss branch.
     */
    private fun showThankYou() {
        binding.imgEmoji.setImageResource(R.drawable.ic_emoji_rated)
        binding.btnRateAction.text = getString(R.string.all_ok)
        binding.tvTitle.text = getString(R.string.rate_label_thank_you_for_your_feedback)
        binding.tvRateMessage.text =
            getString(R.string.rate_label_thank_you_for_your_feedback_message)
        binding.ratingBar.visibility = View.GONE
        binding.tvRatingForUs.visibility = View.GONE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            applyBottomSheetStyle(dialog, di)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissAction?.invoke()
        super.onDismiss(dialog)
    }

    /**
     * The parent of the fragment's view is the bottom sheet container, so expanding it here keeps
     * the sheet fully open each time it starts.
     */
    override fun onStart() {
        super.onStart()
        val view = requireView()
        val parent = view.parent as View
        val behaviour = BottomSheetBehavior.from(parent)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // The style takes effect only when set before the dialog is created.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindow()
        App.setupDone = true
        dialog?.setCanceledOnTouchOutside(false)
        // The button stays disabled until a non-zero rating is chosen.
        updateSubmitButton(false)

        // Ratings are matched against exact whole values; a fractional value such as 2.5 falls to
        // every else branch: thanks emoji, default title and empty message, yet the button is
        // enabled and labelled rate_button_rating_action because 2.5 < 4.
        binding.ratingBar.setOnRatingChangeListener { _, rating, _ ->
            val imageRes = when (rating) {
                0f -> R.drawable.ic_emoji_thanks
                1f -> R.drawable.ic_emoji_1_star
                2f -> R.drawable.ic_emoji_2_star
                3f -> R.drawable.ic_emoji_3_star
                4f -> R.drawable.ic_emoji_4_star
                5f -> R.drawable.ic_emoji_5_star
                else -> R.drawable.ic_emoji_thanks
            }
            binding.imgEmoji.setImageResource(imageRes)


            val title = when (rating) {
                1f, 2f -> getString(R.string.rate_label_we_are_sorry_title)
                3f -> getString(R.string.rate_label_unfortunately_title)
                4f -> getString(R.string.rate_label_thank_you_title)
                5f -> getString(R.string.rate_label_great_title)
                else -> getString(R.string.rate_label_you_can_rate_title_1)
            }
            binding.tvTitle.text = title

            binding.tvRateMessage.text = when (rating) {
                1f -> getString(R.string.rate_label_what_made_you_unhappy_message)
                2f -> getString(R.string.rate_label_what_made_you_unhappy_message)
                3f -> getString(R.string.rate_label_forward_to_receiving_your_feedback_message)
                4f -> getString(R.string.rate_label_provide_an_even_better_experience_message)
                5f -> getString(R.string.rate_label_our_great_motivation_message)
                else -> ""
            }
            // Invisible keeps the view's space, so choosing five stars doesn't shift the layout.
            binding.tvRatingForUs.setInvisibleIf(rating == 5f)
            binding.tvRateMessage.setVisibleIf(rating != 0f)
            updateSubmitButton(rating != 0f)

            // For example, 3 stars gives rate_button_rating_action and 4 gives
            // rate_button_rating_on_store; the click handler below branches on exactly these
            // labels.
            binding.btnRateAction.text = when {
                rating == 0f -> getString(R.string.rate_button_rating_action)
                rating < 4 -> getString(R.string.rate_button_rating_action)
                else -> getString(R.string.rate_button_rating_on_store)
            }
        }


        // The text is compared with the same string resources that set it, so the label acts as
        // the sheet's state; a label matching none of the three does nothing.
        binding.btnRateAction.setSafeClickListener {
            val current = binding.btnRateAction.text
            when {
                current == getString(R.string.rate_button_rating_action) -> {
                    showThankYou()
                    appPreferences.rateBelow4Stars = true
                }

                current == getString(R.string.all_ok) -> dismiss()
                current == getString(R.string.rate_button_rating_on_store) -> {
                    if (NetworkUtils.isNetworkAvailable(requireContext()))
                    {
                        // The flag is stored before launching, so it stays set even when the
                        // launch throws and only the toast is shown.
                        appPreferences.isUserRated = true
                        try {
                            ratingLauncher.launch(StoreRating.createRequest())

                        } catch (e: Exception) {
                            showToast("your phone don't google play service")
                        }
                    } else {
                        requireContext().showToast(getString(R.string.all_please_connect_internet))
                    }
                }
            }
        }
        // Runs on every view creation, so a low rating saved earlier also marks the user as rated.
        if (appPreferences.rateBelow4Stars) {
            appPreferences.isUserRated = true
        }
    }
}
