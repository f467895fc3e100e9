/*
 * Paywall screen that sells a yearly subscription to remove ads and routes the user onward once
 * they buy, close it or an alarm starts. onCreate sets the content view, starts the looping slider
 * once layout gives it a width and reveals the back button after a remote-config delay.
 * observeFlows collects ad events, subscription prices, premium status, billing errors and service
 * state for as long as the activity is at least CREATED. A back press shows an interstitial. Its
 * later ShowEvent, not the press itself, closes the screen or opens home, depending on whether the
 * screen was launched from the intro.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.removeads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads.AdEvent
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.setupStatusBar
import com.ixdavio.AppUtils
import com.ixdavio.setSafeClickListener
import com.ixdavio.show
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityRemoveAdsBinding
import formatter.PriceFormatter
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.service.AlarmState
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkUtils
import ads.place.AdPlace
import subscription.SubscriptionState
import subscription.hasFreeTrial

@AndroidEntryPoint
class RemoveAdsActivity : Hilt_RemoveAdsActivity(R.layout.activity_remove_ads) {


    companion object {
        /**
         * Only adds an extra when key is non-null, so createIntent(context) yields a bare intent
         * and openedFromIntro then reads false.
         */
        fun createIntent(context: Context, key: String? = null, value: Boolean? = false) =
            Intent(context, RemoveAdsActivity::class.java).apply {
                key?.let {
                    putExtra(it, value)
                }
            }
    }

    private val removeAdsViewModel: RemoveAdsViewModel by viewModels()
    private val binding: ActivityRemoveAdsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRemoveAdsBinding.inflate(layoutInflater)
    }
    private val openedFromIntro by lazy {
        // Falls back to false when the intent or the extra is absent.
        intent?.getBooleanExtra("key_open_from_intro", false) ?: false
    }

    private val timeWaitToShowClose by lazy {
        // Read once on first access and passed to delay(), so it is taken as milliseconds.
        remoteConfigRepository.iapConfig.timeWaitToShowClose
    }

    private fun openHomeScreen() {
        startActivity(HomeActivity.createIntent(this, "KEY_SHORTCUT_TARGET_SCREEN", "").apply {
            // CLEAR_TASK with NEW_TASK drops every activity in the task, so back from home cannot
            // return to this paywall or the intro.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    private var sliderAnimator: ObjectAnimator? = null

    override fun observeFlows() {
        super.observeFlows()
        removeAdsViewModel.collectSubscriptions()
        lifecycleScope.launch {
            // CREATED keeps each collector running while the activity is stopped in the
            // background, and cancels it only on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adsManager.adEvents.collect {
                    // Only ShowEvents for the two close places matter here; they are the ads
                    // requested by handleBackPressed, so the screen leaves only after that ad has
                    // been shown.
                    if (it is AdEvent.ShowEvent) {
                        when (it.place) {
                            AdPlace.ACTION_CLOSE_UPGRADE_PREMIUM -> finish()
                            AdPlace.ACTION_CLOSE_UPGRADE_PREMIUM_AFTER_INTRO -> openHomeScreen()
                            else -> {}
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                removeAdsViewModel.uiState.collect { uiState ->
                    if (uiState is SubscriptionState.Success) {
                        // Without an intro price the formatted string gets null as its first
                        // argument.
                        val introPriceAmountMicros = uiState.introPrice
                        val subscriptionPrice =
                            if (introPriceAmountMicros != null) {
                                PriceFormatter.formatIntroPrice(this@RemoveAdsActivity, introPriceAmountMicros)
                            } else {
                                null
                            }
                        val subscriptionPricePerMonthFormatted = PriceFormatter.formatPrice(
                            uiState,
                            this@RemoveAdsActivity,
                            true
                        )
                        // The description is visible only when the offer has a free trial, but its
                        // text is set either way.
                        binding.tvSubDesc.visibility =
                            if (uiState.hasFreeTrial()) View.VISIBLE else View.GONE
                        binding.tvSubDesc.text = getString(
                            R.string.remove_ads_get_free_trial_then,
                            subscriptionPrice,
                            subscriptionPricePerMonthFormatted
                        )
                        binding.tvSubTitle.text = if (uiState.hasFreeTrial()) {
                            getTrialButtonText()
                        } else {
                            // Without a trial the title shows the monthly-formatted price in upper
                            // case instead of the trial label set in onCreate.
                            subscriptionPricePerMonthFormatted.uppercase()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                removeAdsViewModel.billingManager.isPremiumFlow.collect { isSubscribed ->
                    if (isSubscribed) {
                        // Fires whenever premium becomes true, including a purchase finishing on
                        // this screen, and clears the task.
                        openHomeScreen()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                removeAdsViewModel.billingManager.billingServiceErrorFlow.collect {
                    // Service and purchase errors show the same message, chosen by current network
                    // availability.
                    showFadingText(
                        binding.tvToast,
                        getNetworkErrorMessage()
                    )
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                removeAdsViewModel.billingManager.purchaseErrorFlow.collect {
                    showFadingText(
                        binding.tvToast,
                        getNetworkErrorMessage()
                    )
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                MyService.serviceState.collect {
                    if (it is AlarmState.Starting) {
                        // Unlike openHomeScreen, this keeps the existing task and only finishes
                        // this screen.
                        startActivity(HomeActivity.createIntent(this@RemoveAdsActivity))
                        finish()
                    }
                }
            }
        }
    }

    override fun handleBackPressed() {
        super.handleBackPressed()
        // Until the delayed show() runs, back presses request no ad, so the screen cannot be left
        // this way.
        if (binding.btnBackRemoveAds.isGone) return
        when (openedFromIntro) {
            true -> adsManager.showAd(this, AdPlace.ACTION_CLOSE_UPGRADE_PREMIUM_AFTER_INTRO)
            else -> adsManager.showAd(this, AdPlace.ACTION_CLOSE_UPGRADE_PREMIUM)
        }
    }

    // Moves the slider image across the buy button; the direction follows the layout direction.
    private fun startSliderAnimation(imageView: AppCompatImageView, buttonWidth: Int) {
        val imageViewWidth = imageView.width
        val ltr = AppUtils.isRtl(this).not()

        // With an image 40 px wide and a 300 px button, LTR runs translationX from -40 to 300 and
        // RTL from 40 to -300, so the image starts and ends just outside the button.
        val startX = if (ltr) -imageViewWidth.toFloat() else imageViewWidth.toFloat()
        val endX = if (ltr) buttonWidth.toFloat() else -buttonWidth.toFloat()

        sliderAnimator = ObjectAnimator.ofFloat(imageView, "translationX", startX, endX).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Each pass lasts 1500 ms and is followed by a 1000 ms pause, giving one sweep
                    // every 2.5 s. The restart runs in lifecycleScope, so destroying the activity
                    // stops the loop.
                    val onAnimationEndTime = 1000L
                    lifecycleScope.launch {
                        delay(onAnimationEndTime)
                        sliderAnimator?.start()
                    }
                }
            })
        }
        sliderAnimator?.start()
    }

    override fun setupViews() {
        super.setupViews()
        binding.apply {
            // OR-ing the flag keeps any paint flags already set on the text.
            tvTermsOfUse.paintFlags = tvTermsOfUse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvPrivacyPolicy.paintFlags = tvPrivacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // Lets the layout draw behind the system bars; setupStatusBar then styles the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setupStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces any view inflated from the constructor's layout id with the binding root, so
        // every binding reference points at the views on screen.
        setContentView(binding.root)

        binding.ivSlider.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Widths are zero before the first layout pass, so the listener waits for it and
                // removes itself to start the animation only once.
                binding.ivSlider.viewTreeObserver.removeOnGlobalLayoutListener(this)
                startSliderAnimation(binding.ivSlider, binding.buyNow.width)
            }
        })

        // Placeholder title shown until a Success state supplies prices.
        binding.tvSubTitle.text = getTrialButtonText()

        // The back button only appears after the configured delay.
        lifecycleScope.launch {
            val delay = timeWaitToShowClose.toLong()
            delay(delay)
            binding.btnBackRemoveAds.show()
        }
    }

    override fun initData() {
        binding.apply {
            btnBackRemoveAds.setSafeClickListener { handleBackPressed() }
            // setSafeClickListener wraps every tap here, and the buy button always purchases the
            // same yearly subscription product id.
            buyNow.setSafeClickListener { removeAdsViewModel.purchase(this@RemoveAdsActivity, "subs_iantitheft_1year") }
            tvTermsOfUse.setSafeClickListener { AppUtils.openUrl(this@RemoveAdsActivity, "https://docs.example/terms-of-use") }
            tvPrivacyPolicy.setSafeClickListener { AppUtils.openUrl(this@RemoveAdsActivity, "https://docs.example/privacy-policy") }
        }
    }

    private fun getTrialButtonText() =
        when (remoteConfigRepository.iapConfig.isShowDaysCountFreeTrial) {
            true -> getString(R.string.remove_ads_start_3day_trial)
            else -> getString(R.string.remove_ads_start_trial_now)
        }

    private fun getNetworkErrorMessage() =
        when (NetworkUtils.isNetworkAvailable(this)) {
            true -> getString(R.string.remove_ads_billing_flow_service_error)
            else -> getString(R.string.bottom_sheet_require_turn_on_network_title)
        }

    /**
     * The duration is counted from the start of the 500 ms fade-in. With the default 2000 ms, the
     * text is fully visible from 0.5 s to 2 s, fades out until 2.5 s, then becomes GONE.
     */
    fun showFadingText(textView: TextView, message: String, duration: Long = 2000) {
        textView.text = message

        val fadeInDuration = 500L
        val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
            this.duration = fadeInDuration
            // fillAfter keeps the final alpha after each animation ends, so the text stays opaque
            // until the fade-out begins.
            this.fillAfter = true
        }

        val fadeOutDuration = 500L
        val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
            this.duration = fadeOutDuration
            this.fillAfter = true
        }

        textView.visibility = View.VISIBLE
        textView.startAnimation(fadeInAnimation)

        lifecycleScope.launch {
            delay(duration)
            textView.startAnimation(fadeOutAnimation)
            // The listener is attached right after the fade-out starts but before it ends, so its
            // end callback still runs and hides the view.
            fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {}
                override fun onAnimationEnd(p0: Animation?) {
                    textView.visibility = View.GONE
                }

                override fun onAnimationRepeat(p0: Animation?) {}
            })
        }
    }
}
