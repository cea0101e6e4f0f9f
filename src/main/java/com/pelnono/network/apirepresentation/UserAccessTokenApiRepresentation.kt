/*
 * Holds a user access token and its secret, both required, read from the token and secret JSON
 * keys.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAccessTokenApiRepresentation(
    @Json(name = "token") val token: String,
    @Json(name = "secret") val tokenSecret: String
)
