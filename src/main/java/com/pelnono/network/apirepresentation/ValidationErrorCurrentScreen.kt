/*
 * Single-field payload whose JSON key current_screen maps to the message property.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ValidationErrorCurrentScreen(
    @Json(name = "current_screen")
    val message: String
)
