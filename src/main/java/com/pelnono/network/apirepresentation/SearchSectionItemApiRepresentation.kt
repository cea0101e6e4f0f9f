/*
 * Moshi model for one search suggestion item, with a generated adapter mapping snake_case JSON
 * keys onto properties; destination and analytics event may be absent (null).
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSectionItemApiRepresentation(
    @Json(name = "suggestion_id")
    val id: String,

    @Json(name = "display")
    val display: SearchDisplayApiRepresentation,

    @Json(name = "destination")
    val destination: DestinationApiRepresentation?,

    @Json(name = "on_click_analytics_event")
    val ocularOnClickEvent: OcularOnClickEventApiRepresentation?,
)
