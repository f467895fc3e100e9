package sound

import ads.AdViewEvent

/** The inline ad row of the home sound grid; adState is the last event of its ad place. */
data class AdsSound(override val id: Int, var adState: AdViewEvent) : SoundItem(id) {
    fun setState(state: AdViewEvent) {
        adState = state
    }
}
