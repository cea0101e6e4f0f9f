/*
 * Holds one merchant as read from JSON. The id, name, header description and URL name are
 * required. The six URL fields may be null or absent. Each @Json annotation ties a snake_case key
 * to its property.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantApiRepresentation(
  @Json(name = "merchant_id") val id: Long,

  @Json(name = "name") val name: String,

  @Json(name = "header_description") val headerDescription: String,

  @Json(name = "url_name") val urlName: String,

  @Json(name = "pepper_url") val pepperUrl: String?,

  @Json(name = "merchant_external_url") val externalUrl: String?,

  @Json(name = "icon_list_url") val iconListUrl: String?,

  @Json(name = "icon_detail_url") val iconDetailUrl: String?,

  @Json(name = "hero_banner_smartphone_url") val heroBannerSmartphoneUrl: String?,

  @Json(name = "hero_banner_tablet_url") val heroBannerTabletUrl: String?
)
