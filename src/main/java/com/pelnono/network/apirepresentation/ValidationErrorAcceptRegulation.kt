/*
 * Single-field payload whose JSON key accept_regulation maps to the message property.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ValidationErrorAcceptRegulation(
    @Json(name = "accept_regulation")
    val message: String
)
