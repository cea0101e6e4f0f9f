package app.thread.display

import app.display.ImageResource
import app.parser.StringListParser

/**
 * Both the shipping text variant and its icon are required.
 */
data class ShippingCostsFieldDisplayModel(
    val shippingCostsFieldText: StringListParser,
    val shippingCostsFieldIcon: ImageResource
)
