/*
 * Pairs an optional loyalty standing with a list of tier entries.
 */
package app.db.types

data class LoyaltyProgramAndTierLevelInfo(
    val loyaltyProgram: LoyaltyProgram?,
    val tierLevelInfoAndRewards: List<TierLevelInfoAndRewards>,
)
