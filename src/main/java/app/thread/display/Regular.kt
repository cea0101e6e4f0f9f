package app.thread.display

import app.display.FormattedText
import app.parser.StringListParser

data class Regular(
    val text: FormattedText,
    val isShippingCostClickable: Boolean = false
): StringListParser(){
    /**
     * Shipping text for a regular deal.
     */
    override fun displayText(): FormattedText{
        return text
    }

    override fun shippingCostClickable(): Boolean{
        // Always false, whatever isShippingCostClickable was constructed with.
        return false
    }
}
