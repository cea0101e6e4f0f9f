/*
 * Names the comment list to page through, with a seen flag that defaults to true.
 */
package app.comment2

import app.model.outcome.Outcome

data class PaginateCommentListParams(
    val listId: Outcome,
    val markAsSeen: Boolean = true,
)
