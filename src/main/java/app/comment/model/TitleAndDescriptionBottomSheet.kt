package app.comment.model

import callbacks.ClickAction
import app.display.ResourceReference
import widgets.UiHelpers

/**
 * Model used to display a bottom sheet with title, description and a button
 */
data class TitleAndDescriptionBottomSheet(
    val title: ResourceReference,
    val description: ResourceReference,
    val button: Regular?,
    val onDismissRequested: ClickAction
) : UiHelpers()
