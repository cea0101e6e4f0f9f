/*
 * A PriceComparisonLines variant with two text lines and an image URL.
 */
package pricecomparison.ui

import app.display.ImageUrl
import app.display.ResourceReference

internal data class TwoLinesImage(
    val line1: ResourceReference,
    val line2: ResourceReference,
    val image: ImageUrl,
) : PriceComparisonLines()
