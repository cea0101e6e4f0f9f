/*
 * Holds one reward as read from JSON. All five fields are non-null, so each key must be present
 * with a non-null value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardApiRepresentation(
  @Json(name = "id")
  val id: Long,
  @Json(name = "icon_url")
  val iconUrl: String,
  @Json(name = "text")
  val text: String,
  @Json(name = "text_full")
  val textFull: String,
  @Json(name = "is_live")
  val isLive: Boolean
)
