package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A button or link of a sign-up screen: its label and, if it leads somewhere, its destination.
 */
@JsonClass(generateAdapter = true)
data class ClickableUIElementApiRepresentation(
    @Json(name = "label")
    val label: String,
    @Json(name = "destination")
    val destination: DestinationApiRepresentation?
)
