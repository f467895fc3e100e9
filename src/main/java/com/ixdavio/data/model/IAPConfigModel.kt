/*
 * The upgrade-premium settings, parsed from iap_config; the default config sets only
 * is_show_upgrade_premium, to true.
 */
package com.ixdavio.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The other three fields keep their null defaults, because that JSON leaves them out.
 */
@JsonClass(generateAdapter = true)
data class IAPConfigModel(
    @Json(name = "is_show_upgrade_premium") val isShowUpgradePremium: Boolean? = null,
    @Json(name = "upgrade_premium_disable_by_country") val upgradePremiumDisableByCountry: String? = null,
    @Json(name = "is_show_days_count_free_trial") val isShowDaysCountFreeTrial: Boolean? = null,
    @Json(name = "time_wait_to_show_close") val timeWaitToShowClose: Int? = null,
)
