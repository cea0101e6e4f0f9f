/*
 * Holds the validation message that the JSON field "facebook_token" carries.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationErrorFacebookToken(
    @Json(name = "facebook_token") val message: String
)
