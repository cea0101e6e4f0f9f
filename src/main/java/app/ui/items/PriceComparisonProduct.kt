/*
 * Immutable product row with three texts, the third optional, nullable image URIs and tracking
 * pixel, and a destination.
 */
package app.ui.items

import app.feed.model.DestinationDisplayModel

data class PriceComparisonProduct(
    val id: String,
    val text1: String,
    val text2: String,
    val text3: String?,
    val smartphoneImageUri: String?,
    val tabletImageUri: String?,
    val productClickedTrackingPixelUrl: String?,
    val destination: DestinationDisplayModel
)
