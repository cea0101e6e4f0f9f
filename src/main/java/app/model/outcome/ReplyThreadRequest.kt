/*
 * Request key for replies under one parent comment, identified by filter type, sort order, thread
 * id and parent comment id.
 */
package app.model.outcome

import app.compose.widgets.sha1Hex
import app.model.CommentSort

data class ReplyThreadRequest(
    val type: CommentFilter,
    override val sortBy: CommentSort,
    override val threadId: Long,
    val parentCommentId: Long
) : Outcome() {

    /**
     * Including the parent id in the hashed string makes the label change with the parent comment.
     */
    private val key = sha1Hex("$type$sortBy$threadId$parentCommentId")

    override val label: String
        get() {
            return key
        }

    override fun toString(): String {
        return "Reply(type=$type, sortBy=$sortBy, threadId=$threadId, parentCommentId=$parentCommentId)"
    }
}
