package app.torsaro

import app.product.PriceComparisonTitle as StringListParser

/**
 * Component to display offers on home screen from different partners and showing their price.
 */
data class PriceComparison(
    override val hash: String,
    override val position: Int,
    val title: StringListParser,
    val informationModalTitle: String,
    val informationModalPartnerLogoUri: String,
    val informationModalContent: String,
    val bannerShownTrackingPixelUrl: String?,
    val products: List<Any>
) : SizedDescriptor()
