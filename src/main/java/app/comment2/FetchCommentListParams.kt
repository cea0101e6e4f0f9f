package app.comment2

import app.model.outcome.RegularThreadRequest

/**
 * Wraps the list request. The hash folds in 1231 to stand for a markAsSeen flag that is always
 * true.
 */
data class FetchCommentListParams(
    val listId: RegularThreadRequest,
) {
    // 1231 is the hash of markAsSeen, which is always true
    override fun hashCode(): Int = listId.hashCode() * 31 + 1231

    override fun toString(): String = "FetchCommentListParams(listId=$listId, markAsSeen=true)"
}
