package com.ixdavio.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import ads.AdsManager
import app.executor.AppExecutors
import com.ixdavio.AnalyticsLogger
import com.ixdavio.AppPreferences
import com.ixdavio.BaseViewModel
import javax.inject.Inject
import network.NetworkConnectionManager
import config.RemoteConfigRepository

/**
 * Base of the app's screens shown as fragments. Once the view exists it calls, in order,
 * setupViews, setupClickListeners, loadAds and observeViewModel. A screen with a view model gets
 * the back presses made while its view is shown: by default they go to viewModel.dismiss(), which
 * the view model turns into the event its activity closes the screen on.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {
    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var networkConnectionManager: NetworkConnectionManager

    @Inject
    lateinit var appExecutors: AppExecutors

    open val viewModel: BaseViewModel? = null

    open fun setupViews() {}

    open fun setupClickListeners() {}

    open fun loadAds() {}

    open fun observeViewModel() {}

    open fun onBackPressed() {
        viewModel?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel != null) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })
        }
        setupViews()
        setupClickListeners()
        loadAds()
        observeViewModel()
    }
}
