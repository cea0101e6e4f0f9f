package app.loyalty.model

import app.common.ErrorReporter
import app.display.ResourceReference

/**
 * Card state for when there are no points, shown as an icon and a message.
 */
data class NoPoints(
    val icon: ErrorReporter,
    val message: ResourceReference
) : PointsState
