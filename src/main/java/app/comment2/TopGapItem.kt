/*
 * A gap marker for the top end of a list. It sorts by its own gapSortValue and reports listId as
 * its list key.
 */
package app.comment2

import app.feed.model.ActivityQuery
import app.listing.ListItem
import app.model.outcome.Outcome

class TopGapItem(
    val listId: Outcome,
    val gapSortValue: ActivityQuery,
) : ListItem() {
    override fun sortValue(): ActivityQuery = gapSortValue

    override fun listKey(): Outcome = listId

    /**
     * Returns false since this is the top gap item.
     */
    override fun isBottom(): Boolean = false

    /**
     * Only another TopGapItem with an equal listId and gapSortValue is equal. A BottomGapItem with
     * the same fields is not, so the two gap ends stay distinct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopGapItem) return false
        return listId == other.listId && gapSortValue == other.gapSortValue
    }

    // markAsSeen is always true.
    override fun hashCode(): Int = (listId.hashCode() * 31 + true.hashCode()) * 31 + gapSortValue.hashCode()

    override fun toString(): String = "Top(listId=$listId, markAsSeen=true, gapSortValue=$gapSortValue)"
}
