/*
 * A PointsState variant holding only an icon and one message reference, unlike the three text
 * lines of Points.
 */
package app.loyalty.model

import app.model.ImageModel
import app.display.ResourceReference

data class NoPoints(
    val icon: ImageModel,
    val message: ResourceReference
) : PointsState
