/*
 * Carries a banner's display settings: smartphone and tablet image URLs, colours, title,
 * countdown, ad unit and targeting strings, information-modal text and tracking-pixel URLs.
 */
package app.banner

import app.product.PriceComparisonTitle
import app.threads.list.InformationButtonDestination

/**
 * Every property is nullable with no default, so callers pass all of them and renderers must
 * handle absent values.
 */
data class DisplayInformation(
    val backgroundImageSmartphoneUrl: String?,
    val backgroundImageTabletUrl: String?,
    val foregroundImageSmartphoneUrl: String?,
    val foregroundImageTabletUrl: String?,
    val iconUrl: String?,
    val backgroundColor: Int?,
    val title: String?,
    val titleColor: Int?,
    val countdownDateInMilliseconds: Long?,
    val frequency: Int?,
    val adUnitId: String?,
    val nativeAdFormatId: String?,
    val customTargetingValues: String?,
    val informationButtonDestination: InformationButtonDestination?,
    val priceComparisonTitle: PriceComparisonTitle?,
    val informationModalTitle: String?,
    val informationModalPartnerLogoUri: String?,
    val informationModalContent: String?,
    val bannerShownTrackingPixelUrl: String?,
    val bannerOnClickTrackingPixelUrl: String?,
    val products: List<Any>?,
    val description: String?,
)
