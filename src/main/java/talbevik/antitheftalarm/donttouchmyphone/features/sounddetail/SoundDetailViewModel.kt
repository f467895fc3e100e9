package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

import androidx.lifecycle.ViewModel
import config.RemoteConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import sound.SoundCatalog
import sound.SoundItem
import sound.SoundModel

/**
 * The sound detail screen's state: the carousel's sounds, the selected sound and duration, and
 * the preview player's actions.
 */
@HiltViewModel
class SoundDetailViewModel @Inject constructor(
    remoteConfigRepository: RemoteConfigRepository
) : ViewModel() {

    /**
     * The home grid's sounds in the config's order, then the rest of the catalogue, so that a
     * sound opened from Home or from the more-sounds list is always in the carousel.
     */
    val sounds: List<SoundItem> = SoundCatalog.all().let { catalogue ->
        val homeIds = remoteConfigRepository.appConfig.listSoundId.filter { it in catalogue }.distinct()
        (homeIds + (catalogue.keys - homeIds.toSet())).map { catalogue.getValue(it) }
    }

    val selectedSound = MutableStateFlow(sounds.first() as SoundModel)

    private val selectedLevelFlow = MutableStateFlow<SoundDuration>(SoundDuration.TwentySeconds)
    val selectedLevel: StateFlow<SoundDuration> = selectedLevelFlow.asStateFlow()

    /** The selected duration in seconds, the value that is stored. */
    val selectedLevelValue: Int
        get() = selectedLevel.value.durationSeconds

    private val actionFlow = MutableSharedFlow<MediaPlayerAction>(extraBufferCapacity = 1)
    val actions: SharedFlow<MediaPlayerAction> = actionFlow.asSharedFlow()

    private val effectFlow = MutableSharedFlow<SoundDetailEffect>(extraBufferCapacity = 1)
    val effects: SharedFlow<SoundDetailEffect> = effectFlow.asSharedFlow()

    fun setSelectedSound(sound: SoundModel) {
        selectedSound.value = sound
    }

    /** A stored value that matches no duration selects the first one. */
    fun selectLevel(seconds: Int) {
        selectedLevelFlow.value = DURATIONS.firstOrNull { it.durationSeconds == seconds } ?: DURATIONS.first()
    }

    /** Starts the preview of the raw sound. */
    fun playSound(idRawAudio: Int) = onAction(SoundDetailEvent.PlaySound(idRawAudio))

    /** Stops the preview. */
    fun stopSound() {
        actionFlow.tryEmit(MediaPlayerAction.PlaybackStopped)
    }

    fun onAction(event: SoundDetailEvent) {
        when (event) {
            is SoundDetailEvent.PlaySound -> actionFlow.tryEmit(MediaPlayerAction.PlaybackStarted(event.idRawAudio))
            SoundDetailEvent.Dismiss -> effectFlow.tryEmit(SoundDetailEffect.Dismiss)
            else -> Unit
        }
    }

    private companion object {
        val DURATIONS = listOf(
            SoundDuration.TwentySeconds,
            SoundDuration.SixtySeconds,
            SoundDuration.TwoMinutes,
            SoundDuration.Unlimited,
        )
    }
}
