/*
 * Pairs a regular-thread request with a markAsSeen flag, and equality and hashing cover both
 * fields.
 */
package app.comment2

import app.model.outcome.RegularThreadRequest

data class CommentListParams(
  val listId: RegularThreadRequest,
  val markAsSeen: Boolean
)
