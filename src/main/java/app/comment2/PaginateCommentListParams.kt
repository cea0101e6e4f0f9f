package app.comment2

import app.model.outcome.ThreadRequest

/**
 * Input for paging a comment list; seen-marking is on unless turned off.
 */
data class PaginateCommentListParams(
    val listId: ThreadRequest,
    val markAsSeen: Boolean = true,
)
