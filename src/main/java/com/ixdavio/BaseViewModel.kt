package com.ixdavio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.BaseEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import config.RemoteConfigRepository

/**
 * The view model behind a BaseActivity. It sends one-shot events to the screen, which handles
 * them while resumed and keeps the last one pending otherwise, and it holds the network state the
 * screen last saw.
 */
abstract class BaseViewModel(
    private val remoteConfigRepository: RemoteConfigRepository,
    protected val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val events = MutableSharedFlow<BaseEvent>()
    private var lastEvent: BaseEvent? = null
    private var resumed = false
    private var pending = false
    private var networkConnected = false

    fun eventFlow(): Flow<BaseEvent> = events

    fun sendEvent(event: BaseEvent) {
        lastEvent = event
        viewModelScope.launch { events.emit(event) }
    }

    /** Sends the view model's own default event; none unless a subclass has one. */
    open fun sendEvent() {}

    open fun dismiss() {}

    /** Receives the events the screen did not handle itself. */
    open fun dispatch(event: BaseEvent) {}

    fun isResumed() = resumed

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    fun hasPendingEvent() = pending

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun pendingEvent(): BaseEvent = checkNotNull(lastEvent)

    fun isNetworkConnected() = networkConnected

    fun setNetworkConnected(connected: Boolean) {
        networkConnected = connected
    }

    fun shouldHideSystemBars() = remoteConfigRepository.appConfig.hideNavigationBar
}
