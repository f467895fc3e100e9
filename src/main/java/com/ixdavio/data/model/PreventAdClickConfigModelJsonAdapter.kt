/*
 * Converts PreventAdClickConfigModel to and from a JSON object with three keys. One Int adapter
 * handles the click cap, and a single Long adapter handles both duration fields. fromJson matches
 * keys by option index and skips unknown ones, so missing keys stay null. toJson writes all three
 * keys in a fixed order and requires a non-null model.
 */
package com.ixdavio.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter that reads and writes [PreventAdClickConfigModel] using the JSON keys
 * declared via [com.squareup.moshi.Json].
 */
class PreventAdClickConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PreventAdClickConfigModel>() {
    /**
     * The position of each name is the index that the when branches in fromJson expect, 0 through
     * 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "max_ad_click_per_session",
            "time_per_session",
            "time_disable_ads_when_reached_max_ad_click",
        )
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxAdClickPerSession")
    /**
     * This adapter is reused for time_disable_ads_when_reached_max_ad_click, although it is
     * created with the name timePerSession.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timePerSession")

    override fun fromJson(reader: JsonReader): PreventAdClickConfigModel {
        var maxAdClickPerSession: Int? = null
        var timePerSession: Long? = null
        var timeDisableAdsWhenReachedMaxAdClick: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> maxAdClickPerSession = integerAdapter.fromJson(reader)
                1 -> timePerSession = longAdapter.fromJson(reader)
                2 -> timeDisableAdsWhenReachedMaxAdClick = longAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // For example, {"time_per_session":60,"foo":true} gives timePerSession = 60, leaves the
        // other two properties null and skips foo.
        reader.endObject()
        return PreventAdClickConfigModel(
            maxAdClickPerSession = maxAdClickPerSession,
            timePerSession = timePerSession,
            timeDisableAdsWhenReachedMaxAdClick = timeDisableAdsWhenReachedMaxAdClick,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PreventAdClickConfigModel?,
    ) {
        // Writing a null model throws instead of emitting JSON null, and nullSafe() is the way to
        // allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_ad_click_per_session")
        integerAdapter.toJson(writer, value.maxAdClickPerSession)
        writer.name("time_per_session")
        longAdapter.toJson(writer, value.timePerSession)
        writer.name("time_disable_ads_when_reached_max_ad_click")
        longAdapter.toJson(writer, value.timeDisableAdsWhenReachedMaxAdClick)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"PreventAdClickConfigModel"})"
}
