package model

import ads.place.InterstitialAdConfig
import com.ixdavio.currentTimeSeconds

/** The interstitial config's pacing: the gap between two shows and the shows allowed in a session. */
object RemoteConfigFlags {
    private val shownAt = mutableListOf<Long>()

    /**
     * True when an interstitial now would come within timeInterval seconds of the last one, or
     * would pass adsPerSession within timePerSession seconds. Otherwise the show is counted.
     */
    @Synchronized
    fun shouldSkip(config: InterstitialAdConfig): Boolean {
        val now = currentTimeSeconds()
        val last = shownAt.lastOrNull()
        if (last != null && now - last < config.timeInterval) return true
        shownAt.removeAll { now - it >= config.timePerSession }
        if (shownAt.size >= config.adsPerSession) return true
        shownAt.add(now)
        return false
    }
}
