/*
 * Holds the view, visit and click counts as strings, plus an optional next-update time, mapped
 * from snake_case JSON keys.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorveVexApiRepresentation(
  @Json(name = "views") val views: String,
  @Json(name = "visits") val visits: String,
  @Json(name = "clicks") val clicks: String,
  @Json(name = "next_update_in") val nextUpdateIn: NorveVexNextUpdateInApiRepresentation?
)
