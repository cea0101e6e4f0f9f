/*
 * Holds one price comparison product tied to bannerHash; text3, both image URIs and the tracking
 * pixel URL may be null.
 */
package app.entity

data class PriceComparisonProductEntity(
    val id: String,
    val bannerHash: String,
    val sortValue: String,
    val text1: String,
    val text2: String,
    val text3: String?,
    val smartphoneImageUri: String?,
    val tabletImageUri: String?,
    val productClickedTrackingPixelUrl: String?,
    val destinationHash: String
)
