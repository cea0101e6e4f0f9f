/*
 * Thread header: a label, with optional text and icon buttons that default to absent.
 */
package app.thread.display

import app.display.TextModel
import app.display.ListItemModel
import app.display.ClickableItem

data class ThreadHeaderDisplayModel(
    val label: TextModel,
    val textButton: ClickableItem? = null,
    val iconButton: ListItemModel? = null
)
