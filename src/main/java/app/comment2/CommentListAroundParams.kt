package app.comment2

import app.model.outcome.RegularThreadRequest

/**
 * Keeps the hash and text of a form with markAsSeen fixed to true. The listId hash is combined
 * with 1231, then with commentId.
 */
data class CommentListAroundParams(
    val listId: RegularThreadRequest,
    val commentId: Long
) {
    // 1231 is the hash of markAsSeen, which is always true
    override fun hashCode(): Int = (listId.hashCode() * 31 + 1231) * 31 + commentId.hashCode()

    override fun toString(): String =
        "FetchCommentListAroundParams(listId=$listId, markAsSeen=true, commentIdTargeted=$commentId)"
}
