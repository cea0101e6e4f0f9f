package app.comment2

import app.model.outcome.ReplyThreadRequest

/**
 * Keeps the hash and the text of a form that also carried markAsSeen, with that flag fixed to
 * true.
 */
data class CommentChildrenAroundParams(
    val listId: ReplyThreadRequest,
    val commentId: Long
) {
    // 1231 is the hash of markAsSeen, which is always true
    override fun hashCode(): Int = (listId.hashCode() * 31 + 1231) * 31 + commentId.hashCode()

    /**
     * The markAsSeen=true shown here is text only and is not a property.
     */
    override fun toString(): String =
        "FetchCommentChildrenAroundParams(listId=$listId, markAsSeen=true, commentIdTargeted=$commentId)"
}
