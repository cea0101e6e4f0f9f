package app.comment.model

import app.display.ClickAction
import app.display.ResourceReference

/**
 * Model used to display buttons
 */
data class ButtonModel(val text: ResourceReference, val onClick: ClickAction)
