package ads

import android.app.Activity
import ads.place.AdConfig
import ads.place.AdPlace
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import model.AppOpenAdHolder

/**
 * The app's ads: consent and start-up, then per place a preload (banner and native) or a load and
 * a show (full-screen), with the results on the flows.
 */
interface AdsManager {
    /** True while too many ads were shown lately and ads are paused. */
    val cooldownState: StateFlow<Boolean>

    /** Banner and native ads for the containers. */
    val bannerEvents: SharedFlow<AdViewEvent>

    /** Full-screen ads; a ShowEvent ends each showAd. */
    val adEvents: SharedFlow<AdEvent>

    /** Emits once the ads SDK has started: ads can be loaded from then on. */
    val initEvents: SharedFlow<Unit>

    val consentEvents: SharedFlow<ConsentEvent>

    /** Asks for consent where needed, then starts the ads SDK; isFormRequested shows the form again. */
    fun initialize(activity: Activity, isFormRequested: Boolean = false)

    fun requestConsent(activity: Activity, isFormRequested: Boolean)

    fun isConsentRequired(): Boolean

    /** Loads a banner or native place into bannerEvents. */
    fun preloadAd(activity: Activity, adPlaceName: AdPlace)

    /** Loads a full-screen place ahead of its show. */
    fun loadAd(activity: Activity, adPlaceName: AdPlace, isSpecifiedAd: Boolean = false, isPreload: Boolean = true)

    /** Shows a full-screen place, or ends at once with a failed ShowEvent. */
    fun showAd(activity: Activity, adPlaceName: AdPlace, isKids: Boolean = false)

    /** Drops what a place holds, so that its next preload loads anew. */
    fun resetAd(adPlaceName: AdPlace)

    fun isNativeOrBannerLoaded(adPlaceName: AdPlace): Boolean

    fun isAdBlocked(adPlaceName: AdPlace): Boolean

    fun needsReload(adPlaceName: AdPlace): Boolean

    fun isAnyAdShowing(): Boolean

    fun isAnyAppOpenAdShowing(): Boolean

    fun resetAppOpenAdsShowing()

    fun getAppOpenAdHolder(adPlace: AdConfig): AppOpenAdHolder

    fun recordAdShown()

    fun startCountdown()

    fun buildAdRequest(collapsible: Boolean = false): AdRequest

    fun onPaidEvent(adValue: AdValue, loadedAdapterResponseInfo: AdapterResponseInfo)
}
