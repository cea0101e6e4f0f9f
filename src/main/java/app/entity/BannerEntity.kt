/*
 * Holds one banner as an immutable record: an identifying hash and display type, plus optional
 * image URLs split by smartphone and tablet, Int colors, ad unit settings, information modal text
 * and URLs for shown and click tracking pixels.
 */
package app.entity

import app.model.BannerDisplayType

/**
 * Only hash and displayType are non-null, so readers must handle every other field being absent;
 * as a data class, equality compares all fields, not just hash.
 */
data class BannerEntity(
    val hash: String,
    val destinationHash: String?,
    val displayType: BannerDisplayType,
    val backgroundImageSmartphoneUrl: String?,
    val backgroundImageTabletUrl: String?,
    val foregroundImageSmartphoneUrl: String?,
    val foregroundImageTabletUrl: String?,
    val iconUrl: String?,
    val backgroundColor: Int?,
    val title: String?,
    val titleColor: Int?,
    val countdownDate: Long?,
    val frequency: Int?,
    val adUnitId: String?,
    val nativeAdFormatId: String?,
    val customTargetingValues: String?,
    val informationButtonDestinationHash: String?,
    val priceComparisonTitleHash: String?,
    val informationModalTitle: String?,
    val informationModalPartnerLogoUri: String?,
    val informationModalContent: String?,
    val bannerShownTrackingPixelUrl: String?,
    val bannerOnClickTrackingPixelUrl: String?,
    val productCount: Int?,
    val description: String?,
)
