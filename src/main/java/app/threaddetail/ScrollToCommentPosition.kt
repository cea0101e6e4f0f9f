/*
 * Carries a target position and an optional comment id to highlight as a thread-detail action,
 * with value equality written by hand.
 */
package app.threaddetail

internal class ScrollToCommentPosition(val highlightCommentId: Long?, val position: Int) : ThreadDetailAction() {

    /**
     * Equal when position and highlight id match, with two null ids counting as equal, so equal
     * actions also share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollToCommentPosition) return false
        if (position != other.position) return false
        return highlightCommentId == other.highlightCommentId
    }

    // The middle term is the hash of the always-true "animated" flag.
    override fun hashCode(): Int =
        (position * 31 + true.hashCode()) * 31 + (highlightCommentId?.hashCode() ?: 0)

    override fun toString(): String =
        "ScrollToCommentPosition(position=$position, animated=true, highlightCommentId=$highlightCommentId)"
}
