/*
 * Thread price area: optional price, discount and shipping fields, and a flag hiding the price.
 */
package app.thread.display

data class ThreadPriceDisplayModel(
    val priceFieldDisplayModel: PriceFieldDisplayModel?,
    val discountFieldsDisplayModel: DiscountFieldsDisplayModel?,
    val shippingCostsFieldDisplayModel: ShippingCostsFieldDisplayModel?,
    val shouldPriceBeInvisible: Boolean
)
