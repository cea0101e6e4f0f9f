/*
 * Holds one additional-info entry of a thread as the API sends it, keyed by snake_case JSON names.
 * Timestamps are in seconds, and canEdit, canLike and liked may be absent.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadAdditionalInfoApiRepresentation(@Json(name = "additional_info_id") val id: Long, @Json(name = "poster") val user: UserFullApiRepresentation, @Json(name = "can_edit") val canEdit: Boolean?, @Json(name = "can_like") val canLike: Boolean?, @Json(name = "content") val content: String, @Json(name = "liked") val liked: Boolean?, @Json(name = "likes") val likes: Int, @Json(name = "status") val status: String, @Json(name = "created") val createdDateInSeconds: Long, @Json(name = "updated") val updatedDateInSeconds: Long)
