/*
 * Moshi model of one badge image, holding a normal URI and a greyscale URI. Both are required.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeImageApiRepresentation(
    @Json(name = "uri")
    val uri: String,
    @Json(name = "greyscale_uri")
    val greyScaleUri: String
)
