package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only image and destination may be absent or null. Every other field is required, and a null for
 * any of them fails the parse.
 */
@JsonClass(generateAdapter = true)
internal data class UserActionApiRepresentation(
    @Json(name = "user_action_id") val id: Long,
    @Json(name = "text") val text: String,
    @Json(name = "image") val image: UserActionImageApiRepresentation?,
    @Json(name = "updated") val updatedDate: Long,
    @Json(name = "type") val actionType: UserActionTypeApiRepresentation,
    @Json(name = "thread") val thread: ThreadApiRepresentation,
    @Json(name = "destination") val destination: DestinationApiRepresentation?
) {
  companion object {
    /**
     * Only a constant string, not used by the adapter.
     */
    val TAG = "UserActionApiRepresentation"
  }
}
