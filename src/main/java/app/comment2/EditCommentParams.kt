/*
 * Immutable inputs for a comment edit, passed whole to CommentChildrenLoader.loadChildren by
 * EditCommentContinuation.
 */
package app.comment2

import app.model.OcularContext

data class EditCommentParams(
  val formId: String,
  val threadId: Long,
  val commentId: Long,
  val content: String,
  val imageIdList: List<*>,
  val ocularContext: OcularContext
)
