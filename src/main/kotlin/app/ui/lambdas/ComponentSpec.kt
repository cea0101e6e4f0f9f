package app.ui.lambdas

import app.comment.model.Alignment
import app.comment.model.GraphicDisplayModel

/**
 * The icon of a button: its graphic, the side of the label it sits on, and whether it is mirrored
 * in right-to-left layouts.
 */
data class ComponentSpec(
    val image: GraphicDisplayModel,
    val alignment: Alignment,
    val autoMirrored: Boolean = false,
)
