/*
 * Holds one header banner as received in JSON. The id, display type and display information are
 * required, and the destination is optional. The Moshi adapter maps the snake_case keys to these
 * properties.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderBannerApiRepresentation(
        @Json(name = "id")
        val id: String,
        @Json(name = "destination")
        val destination: DestinationApiRepresentation?,
        @Json(name = "display_type")
        val displayType: String,
        @Json(name = "display_information")
        val displayInformation: HeaderBannerDisplayInformationApiRepresentation
) {

    companion object {
        const val TAG = "HeaderBannerApiRepresentation"
    }
}
