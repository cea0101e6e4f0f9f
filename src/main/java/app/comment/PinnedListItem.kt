/*
 * List entry for a pinned comment, keyed by the comment itself, with a Default sort value.
 */
package app.comment

import app.threads.list.Default

data class PinnedListItem(val comment: RegularComment, override val sortValue: Default): ListItem() {
    override val key: RegularComment get() {
        return comment
    }

    override fun toString(): String = "Pinned(comment=$comment, sortValue=$sortValue)"
}
