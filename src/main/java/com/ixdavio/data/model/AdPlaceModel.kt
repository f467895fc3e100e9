/*
 * Holds one ad placement's settings read from JSON: its ad unit and type, an enabled flag, reload
 * and interval flags, banner and native layout sizes, color strings and a show limit. Every
 * property is nullable, so any key absent from the JSON leaves its property null.
 */
package com.ixdavio.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPlaceModel(
    @param:Json(name = "place_name")
    val adPlace: String?,
    @param:Json(name = "ad_id")val adId : String?,
    @param:Json(name = "ad_type")val adType : String?,
    @param:Json(name = "is_enable")val isEnable : Boolean?,
    @param:Json(name = "is_auto_load_after_dismiss")val isAutoLoadAfterDismiss : Boolean?,
    @param:Json(name = "is_ignore_interval")val isIgnoreInterval : Boolean?,
    @param:Json(name = "banner_size")val bannerSize : String?,
    @param:Json(name = "is_collapsible")val isCollapsible : Boolean?,
    @param:Json(name = "native_template_size")val nativeTemplateSize : String?,
    @param:Json(name = "background_cta")val backgroundCta : String?,
    @param:Json(name = "border_color")val borderColor : String?,
    @param:Json(name = "background_color")val backgroundColor : String?,
    @param:Json(name = "primary_text_color")val primaryTextColor : String?,
    @param:Json(name = "body_text_color")val bodyTextColor : String?,
    @param:Json(name = "limit_show")val limitShow : Int?

)
