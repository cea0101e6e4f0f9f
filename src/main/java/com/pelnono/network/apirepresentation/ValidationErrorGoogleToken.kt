/*
 * Holds the validation message that the JSON field "google_token" carries.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationErrorGoogleToken(
    @Json(name = "google_token") val message: String
)
