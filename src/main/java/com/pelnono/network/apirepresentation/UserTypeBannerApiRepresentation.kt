package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first four fields are required; the three nullable fields may be absent or null in JSON.
 */
@JsonClass(generateAdapter = true)
data class UserTypeBannerApiRepresentation(
  @Json(name = "caption") val caption: String,
  @Json(name = "icon_url") val iconUrl: String,
  @Json(name = "display_type") val displayType: String,
  @Json(name = "display_information") val displayInformation: UserTypeBannerDisplayInformationApiRepresentation,
  @Json(name = "background_style") val backgroundStyle: String?,
  @Json(name = "expanded_by_default") val expandedByDefault: Boolean?,
  @Json(name = "title_style") val titleStyle: String?
)
