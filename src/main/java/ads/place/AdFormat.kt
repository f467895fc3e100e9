package ads.place

/**
 * The kind of ad a place shows. [defaultAdId] is the format's name in the config's ad_type, so
 * factory.create(format.defaultAdId) gives the format back.
 */
sealed class AdFormat(val defaultAdId: String) {
    object AppOpen : AdFormat("app_open")
    object Rewarded : AdFormat("rewarded")
    object Interstitial : AdFormat("interstitial")
    object Native : AdFormat("native")
    object Banner : AdFormat("banner")
    object RewardedInterstitial : AdFormat("rewarded_interstitial")
    object None : AdFormat("none")

    companion object factory {
        val default: AdFormat get() = None

        /** An unknown or empty ad_type gives None. */
        fun create(name: String): AdFormat =
            listOf(AppOpen, Rewarded, Interstitial, Native, Banner, RewardedInterstitial)
                .firstOrNull { it.defaultAdId.equals(name, ignoreCase = true) } ?: None
    }
}
