package app.comment2

import app.model.outcome.ReplyThreadRequest

/**
 * Wraps the reply list request. The hash adds 1231 for a markAsSeen flag that is always true.
 */
data class FetchCommentReplyListParams(
    val listId: ReplyThreadRequest
) {
    // 1231 is the hash of markAsSeen, which is always true
    override fun hashCode(): Int = listId.hashCode() * 31 + 1231

    override fun toString(): String = "FetchCommentReplyListParams(listId=$listId, markAsSeen=true)"
}
