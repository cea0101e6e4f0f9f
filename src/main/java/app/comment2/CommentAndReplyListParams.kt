/*
 * Pairs a reply-thread request with a markAsSeen flag, and data class equality compares both
 * fields.
 */
package app.comment2

import app.model.outcome.ReplyThreadRequest

data class CommentAndReplyListParams(
  val listId: ReplyThreadRequest,
  val markAsSeen: Boolean
)
