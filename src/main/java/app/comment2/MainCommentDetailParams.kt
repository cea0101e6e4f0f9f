/*
 * Wraps the reply-thread request for the main comment detail. Equality uses only listId, while
 * hashCode and toString add a constant markAsSeen of true.
 */
package app.comment2

import app.model.outcome.ReplyThreadRequest

class MainCommentDetailParams(
    val listId: ReplyThreadRequest,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainCommentDetailParams) return false
        return listId == other.listId
    }

    // markAsSeen is always true.
    override fun hashCode(): Int = listId.hashCode() * 31 + true.hashCode()

    override fun toString(): String = "MainCommentDetailParams(listId=$listId, markAsSeen=true)"
}
