package app.comment.model

import app.common.navigation.SheetContent
import app.display.ClickAction
import app.display.ResourceReference

/**
 * Model used to display a confirmation bottom sheet
 */
data class ConfirmationBottomSheetDisplayModel(
    val title: ResourceReference,
    val description: ResourceReference,
    val dataHolder: Any?,
    val confirmButtonDisplayModel: ButtonModel,
    val cancelButtonDisplayModel: ButtonModel,
    val onDismissRequested: ClickAction
) : SheetContent()
