/*
 * Base activity that routes back presses to an overridable hook and hides the soft keyboard when a
 * touch lands outside a focused EditText. It runs subclass setup from onCreate in a fixed order:
 * setupViews, then initData, then observeFlows. observeFlows listens to ads initialization and
 * network changes, and viewModel.enabled keeps the last known connectivity so only transitions are
 * logged. loadBanner lets any subclass bind a container to one ad place. The injected lateinit
 * fields are read inside these hooks, so they must be set before onCreate reaches setupViews.
 */
package com.ixdavio

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixdavio.customviews.ads.BannerNativeContainerLayout
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.place.AdCallback
import ads.place.AdPlace
import app.executor.AppExecutors
import ads.AdViewEvent
import ads.AdsManager
import config.RemoteConfigRepository
import network.NetworkConnectionManager
import network.NetworkUtils

abstract class BaseSimpleActivity(layoutRes: Int) : AppCompatActivity(layoutRes) {
    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    @Inject
    lateinit var networkConnectionManager: NetworkConnectionManager

    var isReady = false

    val viewModel: BooleanStateViewModel by viewModels()

    /**
     * Created enabled and never disabled here, so every back press goes to handleBackPressed; its
     * default body is empty, so back does nothing unless a subclass overrides it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * Acts only on ACTION_DOWN and still forwards every event to super, so the touch reaches its
     * target even when the keyboard is dismissed.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)
                // rawX and rawY are screen coordinates, which match the global visible rect of the
                // focused field.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with this activity as lifecycle owner removes the callback when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setupViews()
        initData()
        observeFlows()
    }

    /**
     * Called in `onCreate()`, before `initData()`.
     */
    open fun setupViews() {}

    /**
     * Called in `onCreate()`, after `setupViews()`.
     */
    open fun initData() {}

    /**
     * Collects the ads flow while the activity is started and the network
     * connection flow while it is resumed.
     */
    open fun observeFlows() {
        val adsFlow = adsManager.initEvents
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored: any emission of the ads init flow triggers
                // onNetworkRestored.
                adsFlow.collect {
                    onNetworkRestored()
                }
            }
        }

        val connectionFlow = networkConnectionManager.connectionState()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                connectionFlow.collect {
                    // Each emission starts a separate Main-thread coroutine in a new scope, which
                    // the lifecycle does not cancel. After a one-second delay it checks real
                    // availability instead of trusting the emitted state.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        this@BaseSimpleActivity.checkIfActivityAlive {
                            val isConnected = NetworkUtils.isNetworkAvailable(this)
                            // viewModel.enabled holds the previous state. If enabled is false and
                            // the check finds a connection, this logs off_to_on and calls
                            // onNetworkRestored, then stores true, so a later emission while still
                            // connected does nothing.
                            if (isConnected && !viewModel.enabled) {
                                analyticsManager.logEvent("network_off_to_on")
                                onNetworkRestored()
                            }
                            if (!isConnected && viewModel.enabled) {
                                analyticsManager.logEvent("network_on_to_off")
                            }
                            viewModel.enabled = isConnected
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the ads flow emits and when the network comes back.
     */
    open fun onNetworkRestored() {}

    /**
     * Override this method to customize back press behavior
     */
    open fun handleBackPressed() {}

    open fun loadBanner(
        layoutBannerNative: BannerNativeContainerLayout,
        adPlaceName: AdPlace,
        view: View? = null,
        callback: AdCallback? = null
    ) {
        val adStateFlow = adsManager.bannerEvents
        lifecycleScope.launch {
            // Collection stays active down to CREATED, so events are still applied while the
            // activity is stopped. Each call to loadBanner adds another collector.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adStateFlow.collect { state ->
                    when (state) {
                        is AdViewEvent.AdLoading -> {
                            // Uses identity comparison, so an event only matches when it carries
                            // the same AdPlace instance that was passed in.
                            if (state.adPlace === adPlaceName) {
                                // The container is given the format and sizes from the loading
                                // event and then shown, before the ad content arrives.
                                layoutBannerNative.setAdSize(
                                    state.adFormat,
                                    state.bannerSize,
                                    state.nativeTemplateSize,
                                    callback
                                )
                                layoutBannerNative.show()
                            }
                        }

                        is AdViewEvent.AdLoadFailed -> {
                            if (state.adPlace === adPlaceName) {
                                // A failed load for this place hides the whole container.
                                layoutBannerNative.hide()
                            }
                        }

                        is AdViewEvent.BannerLoaded -> {
                            if (state.adPlace === adPlaceName) {
                                layoutBannerNative.show()
                                layoutBannerNative.showBannerAd(state.adView)
                            }
                        }

                        is AdViewEvent.NativeLoaded -> {
                            if (state.adPlace === adPlaceName) {
                                layoutBannerNative.show()
                                // The native ad is shown together with the place reported in the
                                // event.
                                layoutBannerNative.showNativeAd(state.nativeAd, state.nativeAdPlace)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
