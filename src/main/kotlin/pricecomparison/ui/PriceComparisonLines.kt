package pricecomparison.ui

/** The text lines a price comparison row shows: one line, or two lines with an image. */
sealed class PriceComparisonLines
