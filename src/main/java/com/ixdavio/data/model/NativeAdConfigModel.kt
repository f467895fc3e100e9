/*
 * Holds native ad retry settings under three snake_case keys, all nullable. As a plain class, its
 * instances compare by identity.
 */
package com.ixdavio.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NativeAdConfigModel(
    @Json(name = "is_enable_retry") val isEnableRetry: Boolean?,
    @Json(name = "max_retry_count") val maxRetryCount: Int?,
    @Json(name = "retry_interval_second_list") val retryIntervalSecondList: List<Long>?,
)
