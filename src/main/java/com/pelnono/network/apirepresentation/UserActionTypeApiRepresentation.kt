/*
 * A Moshi-generated adapter parses a user action type's id and generic-display flag from
 * snake_case JSON keys.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserActionTypeApiRepresentation(
    @Json(name = "user_action_type_id") val id: Long,
    @Json(name = "force_generic_display") val forceGenericDisplay: Boolean
)
