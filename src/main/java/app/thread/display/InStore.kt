package app.thread.display

import app.display.FormattedText

/**
 * Reports clickability from its constructor flag; the location summary may be null.
 */
data class InStore(
    val text: FormattedText,
    val isShippingCostClickable: Boolean,
    val locationSummary: String?
): ShippingCostsText(){
    override fun displayText(): FormattedText{
        return text
    }

    override fun shippingCostClickable(): Boolean{
        return isShippingCostClickable
    }
}
