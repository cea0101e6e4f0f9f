/*
 * Carries the loyalty program state read from JSON: current tier, progress toward the next tier,
 * risk of losing it, nested point counts and the tier list.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only tierLevels is non-null, so the generated Moshi adapter rejects a response whose "tiers" is
 * missing or null.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyProgramApiRepresentation(
    @Json(name = "current_tier_level")
    val currentTierLevel: Int?,
    @Json(name = "points_to_next_tier")
    val pointsToNextTierLevel: Int?,
    @Json(name = "advancement_to_next_tier_percent")
    val advancementToNextTierLevelPercent: Int?,
    @Json(name = "is_tier_level_about_to_be_lost")
    val isTierLevelAboutToBeLost: Boolean?,
    @Json(name = "points_to_keep_tier")
    val pointsToKeepTierLevel: Int?,
    @Json(name = "point_count")
    val pointCount: LoyaltyPointCountApiRepresentation?,
    @Json(name = "tiers")
    val tierLevels: List<TierLevelApiRepresentation>
)
