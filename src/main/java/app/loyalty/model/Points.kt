package app.loyalty.model

import app.common.ErrorReporter
import app.display.ResourceReference

/**
 * Card state for when there are points: an icon next to the first line, then two lines of text.
 */
data class Points(
    val firstLineIcon: ErrorReporter,
    val firstLineText: ResourceReference,
    val secondLineText: ResourceReference,
    val thirdLineText: ResourceReference
) : PointsState
