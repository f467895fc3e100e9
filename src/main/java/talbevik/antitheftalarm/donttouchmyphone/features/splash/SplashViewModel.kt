/*
 * Holds splash state for one launch. It counts launches in preferences, reports whether this is
 * the first one, and starts the remote config fetch, then emits RemoteConfigFetched on events when
 * the fetch completes. Four on* methods keep the splash ad flags consistent. adShowing, adSkipped
 * and adFailed can only change through these methods. The other flags and times are plain fields
 * that the caller reads and writes.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.splash

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.ixdavio.AppPreferences
import com.ixdavio.data.RemoteConfigFetchEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import config.RemoteConfigRepository

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val app: Application,
    private val appPreferences: AppPreferences,
    private val remoteConfigRepository: RemoteConfigRepository,
) : AndroidViewModel(app) {

    /**
     * Has no replay, so an event emitted while nothing collects is dropped.
     */
    val events = MutableSharedFlow<SplashEvent>()

    /**
     * Computed on first read, after init has raised the count, so it is true only when this is the
     * first launch counted.
     */
    val isFirstLaunch: Boolean by lazy { appPreferences.openAppCount == 1 }


    var splashDone = false
    var adLoaded = false
    var remoteFetched = false
    var adRequested = false
    var adShowing = false
        private set


    var adSkipped = false
        private set
    var adFailed = false
        private set

    var startTime = 0L
    var elapsedTime = 0L
    var navigating = false

    var endTime = 0L

    // Counts this launch
    init {
        appPreferences.openAppCount = appPreferences.openAppCount + 1
    }

    /** Fetches the remote config; events then tells when it is in (or the fetch timed out). */
    fun fetchRemoteConfig() {
        viewModelScope.launch {
            // Waits for the first RemoteConfigFetchCompleted only, skipping other fetch events,
            // then stops collecting.
            remoteConfigRepository.events.filterIsInstance<RemoteConfigFetchEvent.RemoteConfigFetchCompleted>().first()
            // Set before the emit, so a collector that handles the event already sees
            // remoteFetched as true.
            remoteFetched = true
            events.emit(SplashEvent.RemoteConfigFetched)
        }
        remoteConfigRepository.fetchRemoteConfig()
    }

    fun onAdRequested() {
        // Clears the outcome flags for a new request. adRequested is never cleared here.
        adRequested = true
        adFailed = false
        adShowing = false
        adSkipped = false
    }

    fun onAdShowing() {
        adSkipped = false
        adShowing = true
        adFailed = false
    }

    fun onAdFailed() {
        adSkipped = false
        adShowing = false
        adFailed = true
    }

    fun onAdSkipped() {
        // adFailed is left as it was.
        adSkipped = true
        adShowing = false
    }
}
