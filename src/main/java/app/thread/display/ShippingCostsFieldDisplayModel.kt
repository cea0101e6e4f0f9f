/*
 * Shipping-costs field: one ShippingCostsText variant plus an icon that is required.
 */
package app.thread.display

import app.display.ImageResource

data class ShippingCostsFieldDisplayModel(
    val shippingCostsFieldText: ShippingCostsText,
    val shippingCostsFieldIcon: ImageResource
)
