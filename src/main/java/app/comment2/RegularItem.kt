/*
 * Wraps a RegularComment as a regular list item. Its toString labels it Regular, which tells it
 * apart from PinnedItem.
 */
package app.comment2

import app.feed.model.ActivityQuery

data class RegularItem(
    val comment: RegularComment,
    private val sortValue: ActivityQuery
) : ViewModelFactory() {
    override fun getSortValue(): ActivityQuery = sortValue

    override fun toString(): String = "Regular(comment=$comment, sortValue=$sortValue)"
}
