package app.comment.model

import app.display.ResourceReference
import emptyview.EmptyViewDisplayModel

/**
 * Model used to display an empty view bottom sheet
 */
data class EmptyBottomSheetDisplayModel(
    val title: ResourceReference,
    val emptyViewDisplayModel: EmptyViewDisplayModel
)
