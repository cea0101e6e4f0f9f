/*
 * Computes a whole-number discount percent of a price against the next best price, clamped to
 * 0..100.
 */
package submission.form

import java.math.BigDecimal
import java.math.RoundingMode

internal object DiscountPercentCalculator : (BigDecimal, BigDecimal) -> Int {
  override fun invoke(priceAsBigDecimal: BigDecimal, nextBestPriceAsBigDecimal: BigDecimal): Int {
    val percent =
      if (!nextBestPriceAsBigDecimal.toFloat().isFinite() || nextBestPriceAsBigDecimal <= BigDecimal.ZERO) {
        BigDecimal.ZERO
      } else {
        // For example, price 75 and next best 100 give 100 − 7500/100 = 25.00, rounded to 25; a
        // price of 150 gives −50, which is clamped to 0.
        BigDecimal(100.0).subtract(
          priceAsBigDecimal
            .multiply(BigDecimal(100.0))
            .divide(nextBestPriceAsBigDecimal, 2, RoundingMode.HALF_UP))
      }
        .setScale(0, RoundingMode.HALF_UP)
        .toInt()
    return percent.coerceIn(0, 100)
  }
}
