/*
 * Pair of vote buttons, negative and positive, both required list items.
 */
package app.thread.display

import app.display.ListItemModel

data class VoteButtonsDisplayModel(
    val negativeButton: ListItemModel,
    val positiveButton: ListItemModel
)
