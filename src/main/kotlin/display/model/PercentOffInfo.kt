package display.model

import app.display.FormattedText

/**
 * The discount of a price against the next best price: the bare number and its "x% off" label.
 */
data class PercentOffInfo(
    val percentage: String,
    val label: FormattedText
)
