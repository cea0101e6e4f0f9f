/*
 * Holds a member's loyalty standing: current tier, progress toward the next tier, the risk of
 * losing the tier, and point totals.
 */
package app.db.types

data class LoyaltyProgram(
    val currentTierLevel: TierLevel,
    val pointsToNextTierLevel: Int,
    val advancementToNextTierLevelPercent: Int,
    val isTierLevelAboutToBeLost: Boolean,
    val pointsToKeepTierLevel: Int,
    val totalPoints: Int,
    val helpfulCommentsPoints: Int,
    val hotThreadsPoints: Int,
)
