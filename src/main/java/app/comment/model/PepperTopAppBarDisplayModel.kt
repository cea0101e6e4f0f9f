package app.comment.model

import app.display.ClickAction
import app.display.ResourceReference

/**
 * Model used to display top app bar
 */
data class PepperTopAppBarDisplayModel(val title: ResourceReference, val onBackClicked: ClickAction)
