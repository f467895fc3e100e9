/*
 * The consent settings, parsed from request_consent_config; the default config lacks that key, so
 * reading it gives null.
 */
package com.ixdavio.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestConsentConfigModel(
    @Json(name = "is_enabled") val isEnabled: Boolean? = null,
    @Json(name = "is_debug") val isDebug: Boolean? = null,
    @Json(name = "test_device_ids") val testDeviceIds: List<String>? = null,
)
