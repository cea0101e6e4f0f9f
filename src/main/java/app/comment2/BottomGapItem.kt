/*
 * A gap marker for the bottom end of a list. It takes its sort position from gapSortValue and its
 * list key from listId, and isBottom answers true.
 */
package app.comment2

import app.feed.model.ActivityQuery
import app.listing.ListItem
import app.model.outcome.Outcome

class BottomGapItem(
    val listId: Outcome,
    val gapSortValue: ActivityQuery,
) : ListItem() {
    override fun sortValue(): ActivityQuery = gapSortValue

    override fun listKey(): Outcome = listId

    override fun isBottom(): Boolean = true

    /**
     * Only another BottomGapItem with an equal listId and gapSortValue is equal. A TopGapItem with
     * the same fields fails the type check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomGapItem) return false
        return listId == other.listId && gapSortValue == other.gapSortValue
    }

    // markAsSeen is always true.
    override fun hashCode(): Int = (listId.hashCode() * 31 + true.hashCode()) * 31 + gapSortValue.hashCode()

    override fun toString(): String = "Bottom(listId=$listId, markAsSeen=true, gapSortValue=$gapSortValue)"
}
