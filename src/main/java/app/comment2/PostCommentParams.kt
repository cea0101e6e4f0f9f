/*
 * Immutable inputs for posting a comment, consumed whole by CommentRepliesLoader.loadReplies
 * through PostCommentContinuation.
 */
package app.comment2

import app.model.OcularContext
import app.model.outcome.RegularThreadRequest

data class PostCommentParams(
  val listId: RegularThreadRequest,
  val formId: String,
  val threadId: Long,
  val content: String,
  val imageIdList: List<*>,
  val ocularContext: OcularContext
)
