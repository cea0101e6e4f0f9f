package app.comment.model

import app.common.navigation.SheetContent
import app.display.ClickAction
import app.display.ResourceReference

/**
 * Model used to display a bottom sheet with title, description and a button
 */
data class TitleAndDescriptionBottomSheetDisplayModel(
    val title: ResourceReference,
    val description: ResourceReference,
    val button: RegularButtonDisplayModel?,
    val onDismissRequested: ClickAction
) : SheetContent()
