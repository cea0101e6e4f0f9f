/*
 * Reply inputs. On errors the use case cleans up with listId's threadId and parentCommentId, not
 * with the separate threadId and parentCommentId fields.
 */
package app.comment2

import app.model.CommentSort
import app.model.OcularContext
import app.model.outcome.ReplyThreadRequest

data class PostCommentReplyParams(
  val listId: ReplyThreadRequest,
  val threadId: Long,
  val formId: String,
  val parentCommentId: Long,
  val content: String,
  val sortBy: CommentSort,
  val imageIdList: List<*>,
  val ocularContext: OcularContext
)
