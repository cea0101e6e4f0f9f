package app.product

import app.threads.list.InformationButtonDestination

/**
 * One product of a price comparison banner, as read from the API: its texts and images, the value
 * it is sorted by, the pixel fired when it is clicked, and where a click leads.
 */
data class PriceComparisonProduct(
    val id: String,
    val sortValue: String,
    val text1: String,
    val text2: String,
    val text3: String?,
    val smartphoneImageUri: String?,
    val tabletImageUri: String?,
    val productClickedTrackingPixelUrl: String?,
    val destination: InformationButtonDestination,
)
