/*
 * A Moshi-generated adapter reads an image's "uri" JSON field into this value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserActionImageApiRepresentation(
    @Json(name = "uri") val uri: String
)
