/*
 * Immutable two-line title whose first line may bold a range given by start index and length.
 */
package app.entity

import display.PriceComparisonTitleDisplayType

data class PriceComparisonTitleEntity(
    val hash: String,
    val displayType: PriceComparisonTitleDisplayType,
    val line1: String,
    val line1BoldStart: Int?,
    val line1BoldLength: Int?,
    val line2: String?,
    val imageUri: String?,
)
