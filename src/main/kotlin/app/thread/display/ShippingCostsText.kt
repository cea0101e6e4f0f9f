package app.thread.display

import app.display.FormattedText

/** The shipping costs text of a thread price row, and whether tapping it opens the shipping details. */
sealed class ShippingCostsText {
    abstract fun displayText(): FormattedText

    abstract fun shippingCostClickable(): Boolean
}
