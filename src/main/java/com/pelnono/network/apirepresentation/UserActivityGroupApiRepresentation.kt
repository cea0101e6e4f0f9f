/*
 * Holds one activity group as it appears in the API's JSON, with Moshi mapping each snake_case
 * key, such as user_activity_group_id, onto a property.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserActivityGroupApiRepresentation(
    @Json(name = "user_activity_group_id") val id: Long,
    @Json(name = "description") val description: String,
    @Json(name = "name") val name: String,
    @Json(name = "types") val types: List<UserActivityTypeApiRepresentation>
) {
    companion object {
        val TAG = "UserActivityGroupApiRepresentation"
    }
}
