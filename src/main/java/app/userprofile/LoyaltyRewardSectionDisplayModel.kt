/*
 * Groups a loyalty rewards section's title, footer and card pager; the tier-loss warning and
 * points-to-next-tier texts may be null.
 */
package app.userprofile

import app.display.ResourceReference

data class LoyaltyRewardSectionDisplayModel(
    val title: ResourceReference,
    val aboutToLoseTierWarning: ResourceReference?,
    val pointToNextTier: ResourceReference?,
    val rewardPagerDisplayModel: RewardPagerDisplayModel,
    val footerText: ResourceReference
)
