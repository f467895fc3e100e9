/*
 * Drives a generic activity that ties a view model to the screen, shows fragments in one container
 * and watches network connectivity. onCreate seeds the connection flag and hides system bars when
 * asked. On first creation it runs initView; on recreation it reapplies the stored locales
 * instead. It then starts observeState, whose three collectors feed events, ads readiness and
 * connection changes back through handleEvent and onNetworkConnected. Events that arrive while the
 * view model reports not resumed only set a pending flag, and onResume later replays
 * viewModel.pendingEvent().
 */
package com.ixdavio

import android.app.LocaleManager
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.os.LocaleListCompat
import ads.AdsManager
import animation.FragmentAnimation
import animation.FragmentAnimations
import network.NetworkConnectionManager
import network.NetworkUtils
import event.BaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * The suppression covers the casts of view model events to E, which the compiler cannot check at
 * runtime.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseActivity<E : BaseEvent, VM : BaseViewModel>(@LayoutRes layoutId: Int) :
    AppCompatActivity(layoutId),
    CoroutineScope
{
    @Inject
    lateinit var adsManager: AdsManager
    @Inject
    lateinit var networkConnectionManager: NetworkConnectionManager
    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    abstract val viewModel : VM
    // Both addFragment and replaceFragment place fragments in this view.
    abstract val containerId : Int

    abstract fun initView()
    open fun onNetworkConnected() {}

    // Every connection re-check is launched on this job, so cancelling it in onDestroy stops them
    // all; Dispatchers.Main runs them on the UI thread.
    private val coroutineJob = Job()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + coroutineJob

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeding the flag here lets the first connection emission compare against the real state
        // instead of the view model's default.
        viewModel.setNetworkConnected(NetworkUtils.isNetworkAvailable(this))
        if (viewModel.shouldHideSystemBars()) {
            ActivityUtils.hideSystemBars(this)
        }

        // A null bundle means first creation, so initView runs once and is not repeated on
        // recreation. On recreation, API 33 and above set the locales through the platform
        // LocaleManager, and older versions go through AppCompatDelegate.
        if (savedInstanceState == null) {
            initView()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val languageTags = AppUtils.getLanguageTags(this)
                val localeManager = getSystemService(LocaleManager::class.java)
                localeManager?.applicationLocales = LocaleList.forLanguageTags(languageTags)
            } else {
                val languageTags = AppUtils.getLanguageTags(this)
                val appLocales = LocaleListCompat.forLanguageTags(languageTags)
                AppCompatDelegate.setApplicationLocales(appLocales)
            }
        }

        observeState()
    }

    override fun onDestroy() {
        // Cancels the delayed connection re-checks, so none outlives the activity.
        coroutineJob.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        // Clearing the flag before super.onPause means an event arriving during the pause is
        // marked pending rather than handled.
        viewModel.setResumed(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.setResumed(true)

        // Only one event is replayed: the pending flag is cleared first, then whatever
        // pendingEvent() returns is dispatched.
        if (viewModel.hasPendingEvent()) {
            viewModel.setPending(false)
            handleEvent(viewModel.pendingEvent() as E)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (viewModel.shouldHideSystemBars()) {
            ActivityUtils.hideSystemBars(this)
        }
    }

    fun addFragment(fragment: Fragment, animationType: FragmentAnimation?) {
        val fragmentManager = supportFragmentManager
        // The class name serves as both tag and back stack name, so a second request for the same
        // class first pops the earlier entry and everything above it.
        val fragmentKey = fragment.javaClass.name

        if (fragmentManager.findFragmentByTag(fragmentKey) != null) {
            fragmentManager.popBackStack(fragmentKey, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        val fragmentTransaction = fragmentManager.beginTransaction()

        animationType?.let { FragmentAnimations.apply(fragmentTransaction, it) }
        fragmentTransaction.setReorderingAllowed(true)
        // An instance still found under the tag is reused; otherwise the passed fragment is added.
        val addingFragment = fragmentManager.findFragmentByTag(fragmentKey) ?: fragment
        fragmentTransaction.add(containerId, addingFragment, fragmentKey)
        fragmentTransaction.addToBackStack(fragmentKey)
        fragmentTransaction.commit()
    }

    // Same steps as addFragment, but replace removes whatever the container holds before showing
    // the fragment.
    fun replaceFragment(fragment: Fragment, animationType: FragmentAnimation?) {
        val fragmentManager = supportFragmentManager
        val fragmentKey = fragment.javaClass.name

        if (fragmentManager.findFragmentByTag(fragmentKey) != null) {
            fragmentManager.popBackStack(fragmentKey, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        val fragmentTransaction = fragmentManager.beginTransaction()

        animationType?.let { FragmentAnimations.apply(fragmentTransaction, it) }
        fragmentTransaction.setReorderingAllowed(true)
        val replacingFragment = fragmentManager.findFragmentByTag(fragmentKey) ?: fragment
        fragmentTransaction.replace(containerId, replacingFragment, fragmentKey)
        fragmentTransaction.addToBackStack(fragmentKey)
        fragmentTransaction.commit()
    }

    open fun handleEvent(event: E) {
        viewModel.dispatch(event)
    }

    open fun observeState() {
        val eventFlow = viewModel.eventFlow()
        lifecycleScope.launch {
            // Collecting from CREATED keeps events flowing while stopped, so the pending branch is
            // reachable between onStop and onResume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                eventFlow.collect { event ->
                    if (viewModel.isResumed()) {
                        handleEvent(event as E)
                    } else {
                        viewModel.setPending(true)
                    }
                }
            }
        }

        val adsState = adsManager.initEvents
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsState.collect {
                    onNetworkConnected()
                }
            }
        }

        val connectionState = networkConnectionManager.connectionState()
        lifecycleScope.launch {
            // Each emission launches its own delayed check. Two emissions 200 ms apart therefore
            // produce two checks, about 1 s after each.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                connectionState.collect {
                    CoroutineScope(this@BaseActivity.coroutineContext).launch {
                        // Give the connection a moment to settle before re-checking it
                        delay(1000)
                        ActivityUtils.checkIfActivityAlive(this@BaseActivity) { activity ->
                            val isNetworkConnected = NetworkUtils.isNetworkAvailable(activity)
                            // Only transitions are logged. For example, a stored false and a
                            // measured true log off-to-on and call onNetworkConnected, while true
                            // and true log nothing.
                            if (isNetworkConnected && !viewModel.isNetworkConnected()) {
                                analyticsManager.logEvent("network_off_to_on")
                                onNetworkConnected()
                            }
                            if (!isNetworkConnected && viewModel.isNetworkConnected()) {
                                analyticsManager.logEvent("network_on_to_off")
                            }
                            viewModel.setNetworkConnected(isNetworkConnected)
                        }
                    }
                }
            }
        }
    }
}
