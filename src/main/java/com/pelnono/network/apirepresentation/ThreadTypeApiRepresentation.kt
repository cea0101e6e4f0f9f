/*
 * Holds a thread type's numeric id, read from the required JSON key type_id.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadTypeApiRepresentation(
    @Json(name = "type_id") val id: Long,
)
