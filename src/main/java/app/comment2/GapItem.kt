/*
 * Wraps a Gap as a list item. Its sort value is private and can be read only through getSortValue.
 */
package app.comment2

import app.feed.model.ActivityQuery

data class GapItem(
    val comment: Gap,
    private val sortValue: ActivityQuery
) : ViewModelFactory() {
    override fun getSortValue(): ActivityQuery = sortValue

    override fun toString(): String = "Gap(comment=$comment, sortValue=$sortValue)"
}
