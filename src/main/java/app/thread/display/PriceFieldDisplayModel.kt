/*
 * Price field display data: formatted price text and an optional icon.
 */
package app.thread.display

import app.display.FormattedText
import app.display.ImageResource

data class PriceFieldDisplayModel(
    val priceFieldText: FormattedText,
    val priceFieldIcon: ImageResource?
)
