/*
 * Plain shipping-costs text, returned unchanged; not clickable unless the flag is passed as true.
 */
package app.thread.display

import app.display.FormattedText

data class Regular(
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
