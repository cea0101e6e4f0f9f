/*
 * A PriceComparisonLines variant that holds a single resource reference.
 */
package pricecomparison.ui

import app.display.ResourceReference

internal data class OneLine(
    val line1: ResourceReference,
) : PriceComparisonLines()
