/*
 * Moshi model holding only a badge's id, read from the badge_id key.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeIdApiRepresentation(
    @Json(name = "badge_id")
    val id: Long
)
