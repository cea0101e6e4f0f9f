package app.comment.model

import callbacks.ClickAction
import app.display.ResourceReference

/**
 * Model used to display top app bar
 */
data class PepperTopAppBarDisplayModel(val title: ResourceReference, val onBackClicked: ClickAction)
