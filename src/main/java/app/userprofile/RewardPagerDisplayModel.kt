/*
 * Pager state: tier level cards, the selected card's index and a rewards-info click action.
 */
package app.userprofile

import app.display.ClickAction
import kotlinx.collections.immutable.ImmutableList

data class RewardPagerDisplayModel(
    val selectedCardIndex: Int,
    val tierLevelCardDisplayModels: ImmutableList<TierLevelCardDisplayModel>,
    val onRewardsInfoClicked: ClickAction
)
