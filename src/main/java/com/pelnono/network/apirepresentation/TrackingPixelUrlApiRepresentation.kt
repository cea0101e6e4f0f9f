/*
 * Holds the nullable tracking pixel URL read from the display_tracking_pixel JSON key.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TrackingPixelUrlApiRepresentation(
    @Json(name = "display_tracking_pixel")
    val pixelUrl: String?
)
