/*
 * Holds the optional "before" string, which Moshi maps through a generated adapter.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Previous(
    @Json(name = "before") val before: String?,
)
