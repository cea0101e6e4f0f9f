/*
 * Moshi model pairing a badge's small and large images, read from the small and large JSON keys.
 * Both images are required.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeImageListApiRepresentation(
    @Json(name = "small")
    val smallImage: BadgeImageApiRepresentation,
    @Json(name = "large")
    val largeImage: BadgeImageApiRepresentation
)
