package app.entity

import display.DisplayType

/**
 * Bold range fields are both nullable; a bold span needs start and length together.
 */
data class PriceComparisonTitleEntity(
    val hash: String,
    val displayType: DisplayType,
    val line1: String,
    val line1BoldStart: Int?,
    val line1BoldLength: Int?,
    val line2: String?,
    val imageUri: String?,
)
