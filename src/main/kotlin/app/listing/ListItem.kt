package app.listing

import app.feed.model.ActivityQuery
import app.model.outcome.Outcome

/**
 * A gap of a stored comment list to be loaded (app.comment2's BottomGapItem / TopGapItem): the list
 * [listKey], the sort value the gap sits at, and whether the comments to load follow it.
 */
abstract class ListItem {
    abstract fun sortValue(): ActivityQuery

    abstract fun listKey(): Outcome

    abstract fun isBottom(): Boolean
}
