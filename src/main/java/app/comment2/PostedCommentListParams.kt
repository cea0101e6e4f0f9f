/*
 * Carries a single Outcome that serves as the list id for a request.
 */
package app.comment2

import app.model.outcome.Outcome

data class PostedCommentListParams(
    val listId: Outcome
)
