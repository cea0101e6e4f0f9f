/*
 * Holds one decoded history entry; generateAdapter has Moshi generate an adapter that maps the
 * snake_case keys named in @Json onto these four non-null properties.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryItemApiRepresentation(
  @Json(name = "history_id") val id: String,
  @Json(name = "destination") val destination: DestinationApiRepresentation,
  @Json(name = "on_click_analytics_event") val ocularOnClickEvent: OcularOnClickEventApiRepresentation,
  @Json(name = "display") val display: SearchDisplayApiRepresentation
) {
  companion object {
    val TAG = "HistoryItemApiRepresentation"
  }
}
