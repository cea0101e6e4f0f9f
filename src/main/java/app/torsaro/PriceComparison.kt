package app.torsaro

import app.product.PriceComparisonTitle

/**
 * Component to display offers on home screen from different partners and showing their price.
 */
data class PriceComparison(
    override val hash: String,
    override val position: Int,
    val title: PriceComparisonTitle,
    val informationModalTitle: String,
    val informationModalPartnerLogoUri: String,
    val informationModalContent: String,
    val bannerShownTrackingPixelUrl: String?,
    val products: List<Any>
) : SizedDescriptor()
