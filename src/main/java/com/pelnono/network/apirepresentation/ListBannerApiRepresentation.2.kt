package com.pelnono.network.apirepresentation

import android.graphics.Color
import app.banner.Banner
import app.banner.DisplayInformation
import app.banner.ListBanner
import app.model.BannerDisplayType
import app.paging2.Marker
import java.util.concurrent.TimeUnit

/**
 * A banner passes if its position is 1-based (at least 1) and at least one layout check succeeds;
 * a banner whose display type is unknown passes regardless, so an unrecognised type never fails
 * the whole list.
 */
fun ListBannerApiRepresentation.isValid(): Boolean {
    val isValidPosition = position >= 1
    val isValidBannerData = isValidIconAndTitle() || isValidRegular() ||
            isValidGam() || isValidPriceComparison() || isValidIconTitleAndDescription()
    return (isValidPosition && isValidBannerData) || isDisplayTypeUnknown
}

/**
 * One invalid banner fails the whole list; an empty list is valid.
 */
fun Iterable<ListBannerApiRepresentation>.isValid(): Boolean = all { it.isValid() }

/**
 * Banners with an unknown display type are dropped here rather than mapped, so validation accepts
 * them but they never reach the domain list.
 */
fun Iterable<ListBannerApiRepresentation>.toData(
    timeProvider: Marker
): List<ListBanner> = filterNot { it.isDisplayTypeUnknown }.map { it.toData(timeProvider) }

/**
 * The API position is 1-based and becomes 0-based, so position 1 maps to index 0. Epoch seconds
 * become milliseconds, so 1700000000 becomes 1700000000000. Colour strings go through
 * Color.parseColor, which throws on an unparsable value, so one bad colour fails the whole
 * conversion.
 */
private fun ListBannerApiRepresentation.toData(
    timeProvider: Marker
): ListBanner =
    ListBanner(
        position = this.position - 1,
        canBeHidden = this.canBeHidden,
        startTime = this.startTime?.times(TimeUnit.SECONDS.toMillis(1)),
        stopTime = this.stopTime?.times(TimeUnit.SECONDS.toMillis(1)),
        analyticsIdentifier = this.analyticsIdentifier,
        banner = Banner(
            id = this.banner.id,
            destination = this.banner.destination?.toData(timeProvider),
            displayType = BannerDisplayType.findByValue(this.banner.displayType),
            displayInformation = DisplayInformation(
                backgroundImageSmartphoneUrl = this.banner.displayInformation.backgroundImageSmartphoneUrl,
                backgroundImageTabletUrl = this.banner.displayInformation.backgroundImageTabletUrl,
                foregroundImageSmartphoneUrl = this.banner.displayInformation.foregroundImageSmartphoneUrl,
                foregroundImageTabletUrl = this.banner.displayInformation.foregroundImageTabletUrl,
                iconUrl = this.banner.displayInformation.iconUrl,
                backgroundColor = this.banner.displayInformation.backgroundColor?.let { color ->
                    Color.parseColor(color)
                },
                title = this.banner.displayInformation.title,
                titleColor = this.banner.displayInformation.titleColor?.let { color ->
                    Color.parseColor(color)
                },
                countdownDate = this.banner.displayInformation.countdownDate?.times(TimeUnit.SECONDS.toMillis(1)),
                description = this.banner.displayInformation.description,
                frequency = this.banner.displayInformation.frequency,
                adUnitId = this.banner.displayInformation.adUnitId,
                nativeAdFormatId = this.banner.displayInformation.nativeAdFormatId,
                customTargetingValues = this.banner.displayInformation.customTargetingValues,
                informationButtonDestination = this.banner.displayInformation.informationButtonDestination
                    ?.toData(timeProvider),
                priceComparisonTitle = this.banner.displayInformation.priceComparisonTitle?.toData(),
                informationModalTitle = this.banner.displayInformation.informationModalTitle,
                informationModalPartnerLogoUri = this.banner.displayInformation.informationModalPartnerLogoUri,
                informationModalContent = this.banner.displayInformation.informationModalContent,
                bannerShownTrackingPixelUrl = this.banner.displayInformation.bannerShownTrackingPixelUrl,
                bannerOnClickTrackingPixelUrl = this.banner.displayInformation.bannerOnClickTrackingPixelUrl,
                products = this.banner.displayInformation.products?.toData(timeProvider)
            )
        )
    )
