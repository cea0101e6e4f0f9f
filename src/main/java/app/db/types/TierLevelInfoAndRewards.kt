/*
 * Groups one tier's info with the list of its rewards.
 */
package app.db.types

data class TierLevelInfoAndRewards(
    val tierLevelInfo: TierLevelInfo,
    val tierLevelRewards: List<TierLevelReward>,
)
