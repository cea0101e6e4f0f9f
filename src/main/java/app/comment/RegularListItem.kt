/*
 * List entry for an ordinary comment, keyed by the comment, printed with a Regular label.
 */
package app.comment

import app.threads.list.Default

data class RegularListItem( val comment: RegularComment, override val sortValue: Default): ListItem() {
    override val key: RegularComment get() = comment

    override fun toString(): String = "Regular(comment=$comment, sortValue=$sortValue)"
}
