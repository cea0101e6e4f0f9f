package com.pelnono.network.apirepresentation

import app.model.CommentSort

/**
 * The additional data agrees with a comment page as ThreadAdditionalDataApiRepresentation.isValid(threads) does
 * with a thread page: a known sort value (CommentSort.findActionByValue expects a match), one context item per
 * comment, pinned comments only with their own context (one item each), and a valid main comment and thread
 * when sent. These are what toCommentListData relies on.
 */
internal fun CommentAdditionalDataApiRepresentation.isValid(comments: List<CommentApiRepresentation>): Boolean =
    CommentSort.entries.any { it.value == commentListingContext.sortBy } &&
        commentListingContext.contextItems.map { it.commentId }.matchesIds(comments) &&
        (pinnedComments?.let { pinned ->
            pinned.all { it.isValid() } &&
                pinnedCommentListingContext?.contextItems?.map { it.commentId }?.matchesIds(pinned) ?: false
        } ?: true) &&
        (mainComment?.isValid() ?: true) &&
        (thread?.isValid() ?: true)

/** Same size and every context id among the comments' ids, as the thread listing context check does. */
private fun List<Long>.matchesIds(comments: List<CommentApiRepresentation>): Boolean =
    size == comments.size && (this subtract comments.map { it.id }.toSet()).isEmpty()
