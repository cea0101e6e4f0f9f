/*
 * Bundles a text resource with a start and an end colour.
 */
package app.threaddetail

import app.display.ColorSpec
import app.display.ResourceReference

data class IsNewAnimationModel(
    val text: ResourceReference,
    val startColor: ColorSpec,
    val endColor: ColorSpec,
)
