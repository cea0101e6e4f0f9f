/*
 * Moshi-mapped payload for a thread suggestion: a thread, two text lines and an image URL, each of
 * which may be null or missing.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadSuggestionDisplayInformationApiRepresentation(
    @Json(name = "thread") val thread: ThreadApiRepresentation?,
    @Json(name = "line1") val line1: String?,
    @Json(name = "line2") val line2: String?,
    @Json(name = "image_url") val imageUrl: String?,
)
