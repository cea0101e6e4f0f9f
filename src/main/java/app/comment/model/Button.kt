package app.comment.model

import callbacks.ClickListener
import app.display.ResourceReference

/**
 * Model used to display buttons
 */
data class Button(val text: ResourceReference, val onClick: ClickListener)
