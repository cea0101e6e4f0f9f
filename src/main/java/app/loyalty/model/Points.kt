/*
 * A PointsState variant with an icon for the first line and three text references, one for each
 * line.
 */
package app.loyalty.model

import app.model.ImageModel
import app.display.ResourceReference

data class Points(
    val firstLineIcon: ImageModel,
    val firstLineText: ResourceReference,
    val secondLineText: ResourceReference,
    val thirdLineText: ResourceReference
) : PointsState
