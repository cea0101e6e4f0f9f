/*
 * Discount field display data: next-best-price text, optional discount text, and their color.
 */
package app.thread.display

import app.display.ColorSpec
import app.display.FormattedText

data class DiscountFieldsDisplayModel(
    val nextBestPriceFieldText: FormattedText,
    val discountFieldText: FormattedText?,
    val discountFieldTextColor: ColorSpec
)
