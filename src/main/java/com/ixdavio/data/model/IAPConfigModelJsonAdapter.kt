/*
 * Converts IAPConfigModel to and from a JSON object with four snake_case keys, using Moshi
 * adapters for Boolean, String and Int values. fromJson reads the object once. It matches each key
 * by index against a prebuilt option table and collects values in local nullable variables. Keys
 * it does not know are skipped, and keys that never appear leave their property null. toJson
 * writes all four keys in a fixed order and passes each property, null or not, to its adapter.
 */
package com.ixdavio.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter that reads and writes [IAPConfigModel] using the JSON keys
 * declared via [com.squareup.moshi.Json].
 */
class IAPConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IAPConfigModel>() {
    /**
     * The index of each name must match its branch in fromJson: 0 is is_show_upgrade_premium and 3
     * is time_wait_to_show_close. Reordering this list without the branches would put values into
     * the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "is_show_upgrade_premium",
            "upgrade_premium_disable_by_country",
            "is_show_days_count_free_trial",
            "time_wait_to_show_close",
        )
    /**
     * Both Boolean properties share this one adapter, even though it is created with the first
     * property's name.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowUpgradePremium")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "upgradePremiumDisableByCountry")
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "timeWaitToShowClose")

    override fun fromJson(reader: JsonReader): IAPConfigModel {
        var isShowUpgradePremium: Boolean? = null
        var upgradePremiumDisableByCountry: String? = null
        var isShowDaysCountFreeTrial: Boolean? = null
        var timeWaitToShowClose: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and leaves that name unconsumed, so
            // the name and its value must both be skipped. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> isShowUpgradePremium = booleanAdapter.fromJson(reader)
                1 -> upgradePremiumDisableByCountry = stringAdapter.fromJson(reader)
                2 -> isShowDaysCountFreeTrial = booleanAdapter.fromJson(reader)
                3 -> timeWaitToShowClose = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // For example, {"time_wait_to_show_close":5,"x":1} gives timeWaitToShowClose = 5 and the
        // other three properties null, and x is ignored.
        reader.endObject()
        return IAPConfigModel(
            isShowUpgradePremium = isShowUpgradePremium,
            upgradePremiumDisableByCountry = upgradePremiumDisableByCountry,
            isShowDaysCountFreeTrial = isShowDaysCountFreeTrial,
            timeWaitToShowClose = timeWaitToShowClose,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IAPConfigModel?,
    ) {
        // A null model is rejected here, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_show_upgrade_premium")
        booleanAdapter.toJson(writer, value.isShowUpgradePremium)
        writer.name("upgrade_premium_disable_by_country")
        stringAdapter.toJson(writer, value.upgradePremiumDisableByCountry)
        writer.name("is_show_days_count_free_trial")
        booleanAdapter.toJson(writer, value.isShowDaysCountFreeTrial)
        writer.name("time_wait_to_show_close")
        integerAdapter.toJson(writer, value.timeWaitToShowClose)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"IAPConfigModel"})"
}
