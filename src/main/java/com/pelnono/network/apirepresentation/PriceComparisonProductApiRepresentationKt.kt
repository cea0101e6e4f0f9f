/*
 * Maps the network representation of price comparison products to the app's PriceComparisonProduct
 * model, one item at a time.
 */
package com.pelnono.network.apirepresentation

import app.product.PriceComparisonProduct
import app.paging2.Marker

fun List<PriceComparisonProductApiRepresentation>.toData(timeProvider: Marker): List<PriceComparisonProduct> {
    // The output keeps the input's order and size, and an empty list yields an empty list.
    return map { it.toData(timeProvider) }
}

/**
 * Every field is copied unchanged except destination, whose own toData receives the same
 * timeProvider.
 */
fun PriceComparisonProductApiRepresentation.toData(timeProvider: Marker): PriceComparisonProduct {
    return PriceComparisonProduct(
        id = id,
        sortValue = sortValue,
        text1 = text1,
        text2 = text2,
        text3 = text3,
        smartphoneImageUri = smartphoneImageUri,
        tabletImageUri = tabletImageUri,
        productClickedTrackingPixelUrl = productClickedTrackingPixelUrl,
        destination = destination.toData(timeProvider),
    )
}
