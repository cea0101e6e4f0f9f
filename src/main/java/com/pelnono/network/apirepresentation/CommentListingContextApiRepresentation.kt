/*
 * Describes the comment-listing context payload read from JSON: a sort key under "sort_by" and a
 * list of items, each pairing a comment id with its sort value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentListingContextApiRepresentation(
        @Json(name = "sort_by") val sortBy: String,
        @Json(name = "context_items") val contextItems: List<ContextItemApiRepresentation>
) {

    @JsonClass(generateAdapter = true)
    data class ContextItemApiRepresentation(
            @Json(name = "comment_id") val commentId: Long,
            @Json(name = "sort_value") val sortValue: String
    )
}
