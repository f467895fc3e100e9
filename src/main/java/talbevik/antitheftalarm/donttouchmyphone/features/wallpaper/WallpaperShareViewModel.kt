/*
 * Holds shared wallpaper screen state: the chosen wallpaper, its bitmap, an error code and a
 * network-wait flag. Results reach the UI through three MutableSharedFlows, each emitted from
 * viewModelScope. Loading and publishing wallpapers go to WallpaperRepository. applyWallpaper
 * writes the bitmap through WallpaperManager, and its outcome is kept in the errorCode field
 * rather than in a flow.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import config.RemoteConfigRepository
import com.ixdavio.AnalyticsLogger
import com.ixdavio.AppPreferences
import com.ixdavio.BaseViewModel
import com.ixdavio.logEvent
import com.ixdavio.model.WallpaperModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import wallpaper.sync.WallpaperRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

@HiltViewModel
class WallpaperShareViewModel @Inject constructor(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val firebaseStoreManager: WallpaperRepository,
    private val handle: SavedStateHandle,
    private val appPreferences: AppPreferences,
    private val analyticsManager: AnalyticsLogger,
    @ApplicationContext private val context: Context,
) : BaseViewModel(remoteConfigRepository, handle) {
    /**
     * Starts at -1, the same value every failure in applyWallpaper writes, so publishing before
     * setErrorCode also emits -1.
     */
    private var errorCode = -1
    /**
     * These flows have no replay or buffer: emit suspends until current collectors take the value,
     * and a value emitted with no collector is lost.
     */
    val errorCodeFlow = MutableSharedFlow<Int>()
    val loadingFlow = MutableSharedFlow<Boolean>()
    val actionFlow = MutableSharedFlow<WallpaperAction>()
    /**
     * getWallpapers hands out this list itself, so callers share and can change it.
     */
    private val wallpapers: MutableList<WallpaperModel> = ArrayList()
    /**
     * Its id names the analytics event logged after a successful apply.
     */
    var currentWallpaper = appPreferences.createDefaultWallpaper()

    /**
     * It must be set before applyWallpaper, which otherwise only records -1.
     */
    var bitmap: Bitmap? = null

    /** Set while the network sheet waits for the user to reconnect; kept across recreation. */
    private var waitingNetwork = false

    fun setErrorCode(code: Int) {
        errorCode = code
    }

    fun getWallpapers() = wallpapers

    fun isWaitingNetwork() = waitingNetwork

    fun setWaitingNetwork(waiting: Boolean) {
        waitingNetwork = waiting
    }

    /**
     * Always sends BackEvent, whatever the caller intended.
     */
    override fun sendEvent() = with(WallpaperEvent.BackEvent) {
        // Inside with, this is BackEvent, so the one-argument sendEvent overload receives it.
        sendEvent(this)
    }

    fun sendAction(action: WallpaperAction) {
        viewModelScope.launch {
            // emit can suspend, so it runs in a coroutine rather than blocking the caller.
            actionFlow.emit(action)
        }
    }

    fun loadWallpapers() {
        firebaseStoreManager.loadWallpapers()
    }

    fun saveWallpaper() {
        firebaseStoreManager.publishWallpapers()
    }

    /**
     * Without a bitmap, as on a failure, it only sets errorCode to -1; publishErrorCode must be
     * called separately to emit it.
     */
    fun applyWallpaper(destination: Int) {
        if (bitmap != null) {
            // setBitmap blocks, so the write runs on Dispatchers.IO.
            viewModelScope.launch(Dispatchers.IO) {
                val wallpaperManager = WallpaperManager.getInstance(context)
                // 2: home screen only, 1: lock screen only, anything else: both
                if (destination == 2) {
                    try {
                        // A null crop hint uses the whole bitmap, true allows backup, and
                        // FLAG_SYSTEM targets the home screen.
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        errorCode = -1
                        // Returning here skips the analytics event below.
                        return@launch
                    }
                } else if (destination == 1) {
                    try {
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        errorCode = -1
                        return@launch
                    }
                } else {
                    try {
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                        // If the first call succeeds and this one throws, the home screen stays
                        // changed while errorCode becomes -1.
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        errorCode = -1
                        return@launch
                    }
                }
                // For an id of 7 this logs "event_apply_wallpaper_7".
                analyticsManager.logEvent("event_apply_wallpaper_" + currentWallpaper.id)
                Log.d("devlog", "applyWallpaper: event_apply_wallpaper_" + currentWallpaper.id)
            }
        } else {
            // This branch runs synchronously, unlike the failures inside the coroutine.
            errorCode = -1
        }
    }

    fun publishErrorCode() {
        viewModelScope.launch {
            // Emits the value held when the coroutine runs; a failure inside applyWallpaper's IO
            // coroutine shows up only if that work has already finished.
            errorCodeFlow.emit(errorCode)
        }
    }

    fun setLoading(loading: Boolean) {
        viewModelScope.launch {
            loadingFlow.emit(loading)
        }
    }
}
