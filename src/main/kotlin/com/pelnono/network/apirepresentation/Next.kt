package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The cursor of the next page; a missing or null "after" both give after = null.
 */
@JsonClass(generateAdapter = true)
data class Next(
    @Json(name = "after") val after: String?,
)
