/*
 * Wraps a RegularComment as a pinned list item. Its sort value is private and can be read only
 * through getSortValue.
 */
package app.comment2

import app.feed.model.ActivityQuery

data class PinnedItem(
    val comment: RegularComment,
    private val sortValue: ActivityQuery
) : ViewModelFactory() {
    override fun getSortValue(): ActivityQuery = sortValue

    override fun toString(): String = "Pinned(comment=$comment, sortValue=$sortValue)"
}
