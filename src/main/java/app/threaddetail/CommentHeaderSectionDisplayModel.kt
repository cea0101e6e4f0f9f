/*
 * Describes the comment header row: a title, a subscribe icon, a sort selector, an optional
 * new-comment count and the thread data behind them.
 */
package app.threaddetail

import app.display.ListItemModel
import app.display.ResourceReference
import emptystate.FooterTimed

data class CommentHeaderSectionDisplayModel(
    val id: Long,
    val dataHolder: CommentHeaderSectionDataHolder,
    val title: ResourceReference,
    val subscribeIcon: ListItemModel,
    val sortBySelectorDisplayModel: CommentSortBySelectorModel,
    val numberOfNewComments: ResourceReference?
) : FooterTimed {

    // The id doubles as the timestamp.
    override fun getTimeMillis() = id

    // Same as equals, but dataHolder is left out of the comparison.
    override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here too, since other?.javaClass is then null.
        if (CommentHeaderSectionDisplayModel::class.java != other?.javaClass) return false
        other as CommentHeaderSectionDisplayModel
        // With id, title, icon, selector and count equal, two models match even when, say, only
        // isSubscribed in their holders differs.
        if (id != other.id) return false
        if (title != other.title) return false
        if (subscribeIcon != other.subscribeIcon) return false
        if (sortBySelectorDisplayModel != other.sortBySelectorDisplayModel) return false
        if (numberOfNewComments != other.numberOfNewComments) return false
        return true
    }
}
