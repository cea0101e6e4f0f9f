/*
 * Shipping-costs text variant returning its text unchanged; clickability comes from a flag
 * defaulting to false.
 */
package app.thread.display

import app.display.FormattedText

data class WithDispatchedCountry(
    val text: FormattedText,
    val isShippingCostClickable: Boolean = false
): ShippingCostsText(){
    override fun displayText(): FormattedText{
        return text
    }

    override fun shippingCostClickable(): Boolean{
        // Follows the isShippingCostClickable constructor flag.
        return isShippingCostClickable
    }
}
