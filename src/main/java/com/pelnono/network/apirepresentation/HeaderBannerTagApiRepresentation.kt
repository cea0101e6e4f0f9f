/*
 * Moshi-parsed form of one header banner tag, bundling its display, destination and click
 * analytics event for later validation and mapping into a Tag.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderBannerTagApiRepresentation(
        @Json(name = "tag_id") val id: String,
        @Json(name = "display") val display: HeaderBannerTagDisplayApiRepresentation,
        @Json(name = "destination") val destination: DestinationApiRepresentation,
        @Json(name = "on_click_analytics_event") val ocularOnClickEvent: OcularOnClickEventApiRepresentation
) {
    companion object {
        /**
         * Log tag used when validating this tag fails.
         */
        const val TAG = "HeaderBannerTagApiRepresentation"
    }
}
