/*
 * Time until the next update of the counts, as separate hours and minutes integers.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorveVexNextUpdateInApiRepresentation(
  @Json(name = "hours") val hours: Int,
  @Json(name = "minutes") val minutes: Int
)
