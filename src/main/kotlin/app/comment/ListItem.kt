package app.comment

import app.threads.list.DisplayValue

/**
 * An entry of a loaded comment list (a comment, a pinned comment or a gap), ordered by its sort
 * value; its key identifies it within the list.
 */
sealed class ListItem {
    abstract val sortValue: DisplayValue
    abstract val key: Any
}
