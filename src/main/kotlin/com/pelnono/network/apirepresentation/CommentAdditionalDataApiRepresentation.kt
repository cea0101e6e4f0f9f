package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The additional data of a comment listing: the order of the comments, the pinned comments and
 * their order, the comment the listing hangs from (for children) and the thread.
 */
@JsonClass(generateAdapter = true)
data class CommentAdditionalDataApiRepresentation(
    @Json(name = "comment_listing_context")
    val commentListingContext: CommentListingContextApiRepresentation,
    @Json(name = "pinned_comments")
    val pinnedComments: List<CommentApiRepresentation>?,
    @Json(name = "pinned_comments_listing_context")
    val pinnedCommentListingContext: PinnedCommentListingContextApiRepresentation?,
    @Json(name = "main_comment")
    val mainComment: CommentApiRepresentation?,
    @Json(name = "thread")
    val thread: ThreadApiRepresentation?
)
