@file:JvmName("LoyaltyProgramApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.db.types.LoyaltyProgram
import app.db.types.LoyaltyProgramAndTierLevelInfo
import app.db.types.TierLevel
import app.wrappers.RichContentParserFactory

/**
 * API-to-Data Converters.
 *
 * `Api~.toData()` functions defined here **might** apply data conversion logic
 * as required for the conversion from Api- to Data- representation, while mapping the
 * API representation's properties to their respective Data representation's properties.
 */

private const val TAG = "LoyaltyProgramApiRepresentation"

/**
 * The current tier level and the tier levels decide validity; a missing current level counts as valid.
 */
fun LoyaltyProgramApiRepresentation.isValid(): Boolean {
    val isCurrentTierLevelValid = currentTierLevel?.let { TierLevel.isValidLevel(it) } ?: true
    // The tier levels are checked, and their result is part of the returned validity.
    return isCurrentTierLevelValid && tierLevels.isValid()
}

/**
 * Returns null when currentTierLevel is absent, so the program is dropped entirely rather than
 * filled with defaults.
 */
fun LoyaltyProgramApiRepresentation.toData(
        richContentParserFactory: RichContentParserFactory
): LoyaltyProgramAndTierLevelInfo? =
    currentTierLevel?.let {
        val currentTierLevel = TierLevel.fromLevel(it)
        // Missing counters default to 0 and the flag defaults to false, so stored data never
        // carries nulls.
        val data = LoyaltyProgram(
                currentTierLevel = currentTierLevel,
                pointsToNextTierLevel = pointsToNextTierLevel ?: 0,
                advancementToNextTierLevelPercent = advancementToNextTierLevelPercent?.coerceIn(0, 100) ?: 0,
                isTierLevelAboutToBeLost = isTierLevelAboutToBeLost ?: false,
                pointsToKeepTierLevel = pointsToKeepTierLevel ?: 0,
                totalPoints = pointCount?.total ?: 0,
                helpfulCommentsPoints = pointCount?.helpfulComments ?: 0,
                hotThreadsPoints = pointCount?.hotThreads ?: 0
        )
        // The tier list is converted together with the program and shares the same parser factory.
        LoyaltyProgramAndTierLevelInfo(data, tierLevels.toData(richContentParserFactory))
    }
