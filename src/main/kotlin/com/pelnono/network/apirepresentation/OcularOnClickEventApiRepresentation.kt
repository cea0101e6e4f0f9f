package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The analytics event sent when an item is clicked: its name and its data, a JSON object held as
 * text.
 */
@JsonClass(generateAdapter = true)
data class OcularOnClickEventApiRepresentation(
    @Json(name = "event_name")
    val eventName: String,
    @Json(name = "event_data")
    val eventData: String
) {
    companion object {
        const val TAG = "OcularOnClickEventApiRepresentation"
    }
}
