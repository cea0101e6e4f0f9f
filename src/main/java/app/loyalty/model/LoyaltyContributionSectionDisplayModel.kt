/*
 * Groups a title, two PointsState cards such as Points or NoPoints, and a click action for the
 * info button.
 */
package app.loyalty.model

import app.display.ClickAction
import app.display.ResourceReference

data class LoyaltyContributionSectionDisplayModel(
    val titleText: ResourceReference,
    val firstCard: PointsState,
    val secondCard: PointsState,
    val onInfoButtonClicked: ClickAction
)
