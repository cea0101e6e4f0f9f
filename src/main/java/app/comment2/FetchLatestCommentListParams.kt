/*
 * Request wrapper for fetching a regular thread's latest comments. Equality depends only on
 * listId, while hashCode and toString fold in a fixed markAsSeen flag of true.
 */
package app.comment2

import app.model.outcome.RegularThreadRequest

class FetchLatestCommentListParams(
    val listId: RegularThreadRequest,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchLatestCommentListParams) return false
        return listId == other.listId
    }

    // markAsSeen is always true.
    override fun hashCode(): Int = listId.hashCode() * 31 + true.hashCode()

    override fun toString(): String = "FetchLatestCommentListParams(listId=$listId, markAsSeen=true)"
}
