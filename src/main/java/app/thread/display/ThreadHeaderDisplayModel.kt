package app.thread.display

import app.display.TextModel
import app.display.ListItemModel
import app.ui.support.SharedHelpers

/**
 * Header with a required label; either button may be absent.
 */
data class ThreadHeaderDisplayModel(
    val label: TextModel,
    val textButton: SharedHelpers? = null,
    val iconButton: ListItemModel? = null
)
