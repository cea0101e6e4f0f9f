/*
 * Holds a string-to-string map, serialized by a generated Moshi adapter.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostThreadValidationError(
    val validationErrorList: Map<String, String>
)
