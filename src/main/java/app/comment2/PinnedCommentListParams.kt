/*
 * Data class wrapping a single Outcome as listId, so equality follows Outcome's own equals.
 */
package app.comment2

import app.model.outcome.Outcome

data class PinnedCommentListParams(
  val listId: Outcome
)
