/*
 * Holds everything one tier level card shows: colors, an optional radial gradient header, an icon,
 * a name, points toward the tier, and current and upcoming reward lists, each with its own title.
 */
package app.userprofile

import app.comment.model.RadialGradientDisplayModel
import app.display.ColorSpec
import app.display.ResourceReference
import app.display.ImageResource
import app.loyalty.model.PointsToTierLevel
import app.loyalty.model.TierLevelRewardDisplayModel
import kotlinx.collections.immutable.ImmutableList

/**
 * dataHolder attaches an optional bottom sheet model and user type banner to the card.
 */
data class TierLevelCardDisplayModel(
    val background: ColorSpec,
    val headerBackground: RadialGradientDisplayModel?,
    val icon: ImageResource,
    val name: ResourceReference,
    val nameColor: ColorSpec,
    val pointsToTierLevel: PointsToTierLevel,
    val rewardsTitle: ResourceReference,
    val rewards: ImmutableList<TierLevelRewardDisplayModel>,
    val upcomingRewardsTitle: ResourceReference,
    val upcomingRewards: ImmutableList<TierLevelRewardDisplayModel>,
    val dataHolder: DataHolder
)
