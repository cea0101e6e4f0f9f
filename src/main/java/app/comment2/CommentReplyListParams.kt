/*
 * Same shape as CommentAndReplyListParams: a reply-thread request plus markAsSeen, compared by
 * both fields.
 */
package app.comment2

import app.model.outcome.ReplyThreadRequest

data class CommentReplyListParams(
  val listId: ReplyThreadRequest,
  val markAsSeen: Boolean
)
