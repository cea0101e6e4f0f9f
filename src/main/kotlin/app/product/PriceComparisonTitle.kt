package app.product

import display.PriceComparisonTitleDisplayType

/**
 * The title above a price-comparison banner: its layout and the text it shows.
 */
data class PriceComparisonTitle(
    val displayType: PriceComparisonTitleDisplayType,
    val displayInformation: DisplayInformation,
)
