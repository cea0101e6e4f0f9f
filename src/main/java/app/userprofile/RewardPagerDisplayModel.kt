package app.userprofile

import app.fragment.ThreadDetailActionReference
import app.common.list.ItemList

/**
 * selectedCardIndex is read against tierLevelCardDisplayModels, so it should stay within that
 * list's range.
 */
data class RewardPagerDisplayModel(
    val selectedCardIndex: Int,
    val tierLevelCardDisplayModels: ItemList<TierLevelCardDisplayModel>,
    val onRewardsInfoClicked: ThreadDetailActionReference
)
