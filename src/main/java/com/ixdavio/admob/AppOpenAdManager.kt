package com.ixdavio.admob

import android.content.Context
import ads.AdsManager
import config.RemoteConfigRepository

/**
 * The app-open ad's switches. setDisabled keeps it away while the alarm runs or the alert is on
 * screen; the enabled flag marks a return to the app that the home screen waits for (the return
 * from the auto-start guide), and is cleared once read.
 */
class AppOpenAdManager(
    private val context: Context,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val adsManager: AdsManager
) {
    private var enabled = false
    private var disabled = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }
}
