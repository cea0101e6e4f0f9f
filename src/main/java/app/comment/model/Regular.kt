package app.comment.model

import app.display.ClickAction
import app.display.ResourceReference
import app.ui.lambdas.ComponentSpec

/**
 * Model used to display a regular button
 */
data class RegularButtonDisplayModel(
    val style: ComponentType,
    val text: ResourceReference,
    val icon: ComponentSpec? = null,
    val isEnabled: Boolean = true,
    val onClicked: ClickAction
)
