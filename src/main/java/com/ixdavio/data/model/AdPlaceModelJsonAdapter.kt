/*
 * Converts AdPlaceModel to and from JSON with Moshi, reading and writing each key explicitly. One
 * options table maps the fifteen snake_case keys to indices. fromJson switches on those indices
 * and sends each value through one of three shared adapters, for strings, booleans and ints.
 * toJson writes the same keys in the same order through the same adapters, which are built once
 * from the given Moshi instance and reused on every call.
 */
package com.ixdavio.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdPlaceModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdPlaceModel>() {

    /**
     * A key's position in this list is the index selectName returns, so it must stay in step with
     * the when branches in fromJson. Inserting a key at position 2 without shifting the branches
     * would, for example, send ad_type's value into isEnable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "place_name",
        "ad_id",
        "ad_type",
        "is_enable",
        "is_auto_load_after_dismiss",
        "is_ignore_interval",
        "banner_size",
        "is_collapsible",
        "native_template_size",
        "background_cta",
        "border_color",
        "background_color",
        "primary_text_color",
        "body_text_color",
        "limit_show",
    )

    /**
     * One String adapter serves all ten string properties, and the boolean and int adapters below
     * serve four properties and one.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "adPlace")
    /**
     * javaObjectType requests the boxed java.lang.Boolean, matching the nullable Boolean?
     * properties rather than primitive boolean; the same holds for Int below.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnable")
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "limitShow")

    override fun fromJson(reader: JsonReader): AdPlaceModel {
        // Each local starts null, so a key missing from the object yields null in the result, and
        // no key is treated as required.
        var adPlace: String? = null
        var adId: String? = null
        var adType: String? = null
        var isEnable: Boolean? = null
        var isAutoLoadAfterDismiss: Boolean? = null
        var isIgnoreInterval: Boolean? = null
        var bannerSize: String? = null
        var isCollapsible: Boolean? = null
        var nativeTemplateSize: String? = null
        var backgroundCta: String? = null
        var borderColor: String? = null
        var backgroundColor: String? = null
        var primaryTextColor: String? = null
        var bodyTextColor: String? = null
        var limitShow: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, "banner_size" yields 6 and its value lands in bannerSize. If a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> adPlace = stringAdapter.fromJson(reader)
                1 -> adId = stringAdapter.fromJson(reader)
                2 -> adType = stringAdapter.fromJson(reader)
                3 -> isEnable = booleanAdapter.fromJson(reader)
                4 -> isAutoLoadAfterDismiss = booleanAdapter.fromJson(reader)
                5 -> isIgnoreInterval = booleanAdapter.fromJson(reader)
                6 -> bannerSize = stringAdapter.fromJson(reader)
                7 -> isCollapsible = booleanAdapter.fromJson(reader)
                8 -> nativeTemplateSize = stringAdapter.fromJson(reader)
                9 -> backgroundCta = stringAdapter.fromJson(reader)
                10 -> borderColor = stringAdapter.fromJson(reader)
                11 -> backgroundColor = stringAdapter.fromJson(reader)
                12 -> primaryTextColor = stringAdapter.fromJson(reader)
                13 -> bodyTextColor = stringAdapter.fromJson(reader)
                14 -> limitShow = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key: skip both name and value
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so skipName must come
                    // before skipValue.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object.
        reader.endObject()
        return AdPlaceModel(
            adPlace = adPlace,
            adId = adId,
            adType = adType,
            isEnable = isEnable,
            isAutoLoadAfterDismiss = isAutoLoadAfterDismiss,
            isIgnoreInterval = isIgnoreInterval,
            bannerSize = bannerSize,
            isCollapsible = isCollapsible,
            nativeTemplateSize = nativeTemplateSize,
            backgroundCta = backgroundCta,
            borderColor = borderColor,
            backgroundColor = backgroundColor,
            primaryTextColor = primaryTextColor,
            bodyTextColor = bodyTextColor,
            limitShow = limitShow,
        )
    }

    override fun toJson(writer: JsonWriter, value: AdPlaceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are emitted in the same order as the options list, each followed at once by its
        // value through the shared adapter, whether or not that value is null.
        writer.name("place_name"); stringAdapter.toJson(writer, value.adPlace)
        writer.name("ad_id"); stringAdapter.toJson(writer, value.adId)
        writer.name("ad_type"); stringAdapter.toJson(writer, value.adType)
        writer.name("is_enable"); booleanAdapter.toJson(writer, value.isEnable)
        writer.name("is_auto_load_after_dismiss"); booleanAdapter.toJson(writer, value.isAutoLoadAfterDismiss)
        writer.name("is_ignore_interval"); booleanAdapter.toJson(writer, value.isIgnoreInterval)
        writer.name("banner_size"); stringAdapter.toJson(writer, value.bannerSize)
        writer.name("is_collapsible"); booleanAdapter.toJson(writer, value.isCollapsible)
        writer.name("native_template_size"); stringAdapter.toJson(writer, value.nativeTemplateSize)
        writer.name("background_cta"); stringAdapter.toJson(writer, value.backgroundCta)
        writer.name("border_color"); stringAdapter.toJson(writer, value.borderColor)
        writer.name("background_color"); stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("primary_text_color"); stringAdapter.toJson(writer, value.primaryTextColor)
        writer.name("body_text_color"); stringAdapter.toJson(writer, value.bodyTextColor)
        writer.name("limit_show"); integerAdapter.toJson(writer, value.limitShow)
        writer.endObject()
    }

    /**
     * Gives a readable label when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AdPlaceModel)"
}
