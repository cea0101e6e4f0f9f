/*
 * Identifies the comment being replied to and its author; comment_id, user_id and username are all
 * required.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplyToApiRepresentation(
    @Json(name = "comment_id") val commentId: Long,
    @Json(name = "user_id") val userId: Long,
    @Json(name = "username") val username: String
)
