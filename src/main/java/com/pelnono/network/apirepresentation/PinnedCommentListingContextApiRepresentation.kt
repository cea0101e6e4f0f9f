/*
 * Moshi-mapped shape of a pinned comment listing context: a required context_items array whose
 * entries each carry a numeric comment_id and a string sort_value, both non-null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PinnedCommentListingContextApiRepresentation(
    @Json(name = "context_items") val contextItems: List<ContextItemApiRepresentation>
) {
    @JsonClass(generateAdapter = true)
    data class ContextItemApiRepresentation(
        @Json(name = "comment_id") val commentId: Long,
        @Json(name = "sort_value") val sortValue: String
    )
}
