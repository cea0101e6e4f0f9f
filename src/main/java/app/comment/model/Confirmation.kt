package app.comment.model

import callbacks.ClickAction
import app.display.ResourceReference
import widgets.UiHelpers

/**
 * Model used to display a confirmation bottom sheet
 */
data class Confirmation(
    val title: ResourceReference,
    val description: ResourceReference,
    val dataHolder: Any?,
    val confirmButtonDisplayModel: Button,
    val cancelButtonDisplayModel: Button,
    val onDismissRequested: ClickAction
) : UiHelpers()
