package talbevik.antitheftalarm.donttouchmyphone.features.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixdavio.AppPreferences
import com.ixdavio.BaseViewModel
import com.ixdavio.fragment.FragmentType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import config.RemoteConfigRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import sound.SoundCatalog
import sound.SoundItem
import sound.SoundModel
import wallpaper.sync.WallpaperRepository

@HiltViewModel
class HomeSharedViewModel @Inject constructor(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val firebaseStoreManager: WallpaperRepository,
    private val handle: SavedStateHandle,
    private val appPreferences: AppPreferences,
) : BaseViewModel(remoteConfigRepository, handle) {

    val actionFlow = MutableSharedFlow<HomeAction>()

    /**
     * Seeded from the stored preference. The setter is private, so only this class can replace the
     * flow.
     */
    var isEnabled = MutableStateFlow(appPreferences.isRunningService)
        private set

    val soundList: MutableList<SoundItem> = ArrayList()

    var isLoadingForContinue = false

    /** The screen on top of Home's container; the app-open ad stays off while it is the alert. */
    var currentFragment: FragmentType? = null

    init {
        soundList.clear()

        // Keeps the order of the remote-config ids and skips ids missing from the catalog, so the
        // list can be shorter than the config. soundList must end up non-empty when no sound is
        // selected, or soundList[0] throws.
        val soundIds = remoteConfigRepository.appConfig.listSoundId
        soundIds.forEach { id ->
            val sound = SoundCatalog.all()[id]
            if (sound != null) {
                soundList.add(sound)
            }
        }
        // Fall back to the first available sound when nothing has been selected yet.
        if (appPreferences.soundIdSelected == -1) appPreferences.soundIdSelected = soundList[0].id
        firebaseStoreManager.loadWallpapers()
    }

    /**
     * At most three previews, fewer or none if fewer wallpapers are loaded.
     */
    fun getPreviewWallpaper() = firebaseStoreManager.getWallpapers().map { wallpaper -> wallpaper.preview }.take(3)

    /**
     * Overlapping calls each start a 300 ms timer, so an earlier timer can clear the flag before a
     * later call's window ends.
     */
    fun setLoadingForContinue() {
        isLoadingForContinue = true
        // The flag is cleared again after a short delay.
        viewModelScope.launch {
            delay(300)
            isLoadingForContinue = false
        }
    }

    fun dispatch(action: HomeAction) {
        // With no replay or buffer, emit suspends until every subscriber takes the action.
        // Launching keeps the caller from waiting. With no collector the action is dropped.
        viewModelScope.launch {
            actionFlow.emit(action)
        }
    }

    /** The running state, the actions, the grid's rows and the effects, under the names the screens use. */
    val state get() = isEnabled

    val actions get() = actionFlow

    fun getSounds() = soundList

    fun sendEffect(effect: HomeEffect) = sendEvent(effect)

    /** Reads the stored running flag again, after the service has changed it. */
    fun refreshState() {
        isEnabled.value = appPreferences.isRunningService
    }

    override fun dismiss() {
        sendEvent(HomeEffect.Dismiss)
    }
}
