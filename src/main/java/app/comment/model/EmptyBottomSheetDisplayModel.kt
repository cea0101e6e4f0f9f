package app.comment.model

import app.display.ResourceReference
import app.threaddetail.ui.ThreadDisplayHelpers

/**
 * Model used to display an empty view bottom sheet
 */
data class EmptyBottomSheetDisplayModel(
    val title: ResourceReference,
    val emptyViewDisplayModel: ThreadDisplayHelpers
)
