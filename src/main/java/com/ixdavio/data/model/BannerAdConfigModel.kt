/*
 * The banner ad retry settings, parsed from banner_ad_config; the default config lacks that key,
 * so reading it gives null.
 */
package com.ixdavio.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys left out stay null.
 */
@JsonClass(generateAdapter = true)
data class BannerAdConfigModel(
    @Json(name = "is_enable_retry") val isEnableRetry: Boolean? = null,
    @Json(name = "max_retry_count") val maxRetryCount: Int? = null,
    @Json(name = "retry_interval_second_list") val retryIntervalSecondList: List<Long>? = null,
)
