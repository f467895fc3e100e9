/*
 * Converts NativeAdConfigModel to and from a JSON object with three keys, using Moshi adapters for
 * Boolean, Int and List<Long>. fromJson maps each key to an option index and fills local nullable
 * variables. Unknown keys are skipped, and absent keys leave null. toJson writes the same three
 * keys in the same order and rejects a null model.
 */
package com.ixdavio.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter that reads and writes [NativeAdConfigModel] using the JSON keys
 * declared via [com.squareup.moshi.Json].
 */
class NativeAdConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NativeAdConfigModel>() {
    /**
     * The order here fixes the indexes in fromJson: 0 is is_enable_retry, 1 is max_retry_count and
     * 2 is retry_interval_second_list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "is_enable_retry",
            "max_retry_count",
            "retry_interval_second_list",
        )
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnableRetry")
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxRetryCount")
    /**
     * A parameterized List<Long> type is built because a plain List class would lose the element
     * type that Moshi needs to read each entry as a Long.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Long::class.javaObjectType,
            ),
            emptySet(),
            "retryIntervalSecondList",
        )

    override fun fromJson(reader: JsonReader): NativeAdConfigModel {
        var isEnableRetry: Boolean? = null
        var maxRetryCount: Int? = null
        var retryIntervalSecondList: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isEnableRetry = booleanAdapter.fromJson(reader)
                1 -> maxRetryCount = integerAdapter.fromJson(reader)
                2 -> retryIntervalSecondList = listOfLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // For example, {"max_retry_count":3} gives maxRetryCount = 3, with isEnableRetry and
        // retryIntervalSecondList left null.
        reader.endObject()
        return NativeAdConfigModel(
            isEnableRetry = isEnableRetry,
            maxRetryCount = maxRetryCount,
            retryIntervalSecondList = retryIntervalSecondList,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NativeAdConfigModel?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names written here must stay identical to those in options, so that a written
        // model reads back into the same properties.
        writer.beginObject()
        writer.name("is_enable_retry")
        booleanAdapter.toJson(writer, value.isEnableRetry)
        writer.name("max_retry_count")
        integerAdapter.toJson(writer, value.maxRetryCount)
        writer.name("retry_interval_second_list")
        listOfLongAdapter.toJson(writer, value.retryIntervalSecondList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"NativeAdConfigModel"})"
}
