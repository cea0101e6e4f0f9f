package app.utils

import formatting.NumberFormatter
import java.text.NumberFormat

/**
 * Formats [number] in the user's locale: a whole number with no decimals, any other with
 * [fractionDigits] decimals; [removeGroupingSeparator] leaves out the thousands separators.
 */
fun NumberFormatter.formatNumber(number: Double, removeGroupingSeparator: Boolean = false, fractionDigits: Int = 2): String =
    with(NumberFormat.getInstance()) {
        isGroupingUsed = !removeGroupingSeparator
        val digits = if (number % 1 == 0.0) 0 else fractionDigits
        maximumFractionDigits = digits
        minimumFractionDigits = digits
        format(number)
    }
