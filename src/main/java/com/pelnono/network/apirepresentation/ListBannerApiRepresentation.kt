/*
 * Holds one banner placed in a list as the API sends it, checks whether it is filled correctly for
 * its display type, and maps it to a ListBanner. Each isValid method returns false unless the
 * display type matches its own string, and then requires that type's fields. The isValid extension
 * accepts a banner if any of these checks passes with a position of at least 1, or if its display
 * type is unknown. toData drops unknown types but does not check the others again. It also shifts
 * positions to start at 0 and turns seconds into milliseconds.
 */
package com.pelnono.network.apirepresentation

import app.logging.LogCategory
import app.model.BannerDisplayType
import app.threaddetail2.Logger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONException
import org.json.JSONObject
import android.graphics.Color
import app.banner.Banner
import app.banner.DisplayInformation
import app.banner.ListBanner
import app.paging2.Marker
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class ListBannerApiRepresentation(
    @Json(name = "position")
    val position: Int,

    @Json(name = "can_be_hidden")
    val canBeHidden: Boolean,

    @Json(name = "start_time")
    val startTime: Long?,

    @Json(name = "stop_time")
    val stopTime: Long?,

    @Json(name = "analytics_identifier")
    val analyticsIdentifier: String?,

    @Json(name = "banner")
    val banner: BannerApiRepresentation
) {

    companion object {
        /**
         * Used as the tag when isValidGam logs a parse failure of the custom targeting values.
         */
        val TAG: String = ListBannerApiRepresentation::class.java.simpleName

        /**
         * position starts at 1 for lists
         */
        const val LIST_BANNER_MINIMAL_POSITION = 1

        /**
         * Minimal value for display in list.
         */
        private const val GAM_LIST_BANNER_MINIMAL_FREQUENCY = 2
    }

    /**
     * Is the display type unknown to the application version?
     */
    fun isDisplayTypeUnknown(): Boolean {
        // Compares the raw string against the value of every BannerDisplayType. A string matching
        // none of them returns true, and that banner is then accepted by isValid and dropped by
        // toData.
        val displayTypes = BannerDisplayType.values().map { it.value }
        return !displayTypes.contains(banner.displayType)
    }

    /**
     * Is the banner valid? i.e. correctly filled according to specifications.
     */
    fun isValidGam(): Boolean {
        if (banner.displayType != "gam") {
            return false
        }

        // Missing targeting values count as valid. A present string must parse as a JSON object;
        // otherwise the exception is logged at debug level and the check fails.
        val areCustomTargetingValuesValid = banner.displayInformation.customTargetingValues?.let { targetingValues ->
            try {
                JSONObject(targetingValues)
                true
            } catch (exception: JSONException) {
                Logger.debug(LogCategory.API_VALIDATOR, TAG, throwable = exception)
                false
            }
        } ?: true

        // A null frequency passes. Otherwise its toInt() must be at least 2, so a frequency of 1
        // fails and 2 passes.
        return (banner.displayType == "gam" &&
                banner.displayInformation.adUnitId != null &&
                banner.displayInformation.nativeAdFormatId != null &&
                areCustomTargetingValuesValid &&
                banner.displayInformation.title != null &&
                banner.displayInformation.informationButtonDestination != null &&
                (banner.displayInformation.frequency == null || banner.displayInformation.frequency.toInt() >= GAM_LIST_BANNER_MINIMAL_FREQUENCY))
    }

    /**
     * Is the banner valid? i.e. correctly filled according to specifications.
     */
    fun isValidIconAndTitle(): Boolean {
        if (banner.displayType != "icon_and_title") {
            return false
        }

        // Only the presence of the two colors is checked here. toData later runs them through
        // Color.parseColor, which throws for strings it cannot parse.
        return banner.displayType == "icon_and_title" &&
                banner.destination != null &&
                banner.displayInformation.backgroundImageSmartphoneUrl != null &&
                banner.displayInformation.backgroundImageTabletUrl != null &&
                banner.displayInformation.iconUrl != null &&
                banner.displayInformation.backgroundColor != null &&
                banner.displayInformation.title != null &&
                banner.displayInformation.titleColor != null
    }

    /**
     * Is the banner valid? i.e. correctly filled according to specifications.
     */
    fun isValidIconTitleAndDescription(): Boolean {
        if (banner.displayType != "icon_and_title_and_description") {
            return false
        }

        return banner.displayType == "icon_and_title_and_description" &&
                banner.displayInformation.iconUrl != null &&
                banner.displayInformation.title != null &&
                banner.displayInformation.description != null
    }

    /**
     * Is the banner valid? i.e. correctly filled according to specifications.
     */
    fun isValidRegular(): Boolean {
        if (banner.displayType != "regular") {
            return false
        }

        return banner.displayType == "regular" &&
                banner.destination != null &&
                banner.displayInformation.backgroundImageSmartphoneUrl != null &&
                banner.displayInformation.backgroundImageTabletUrl != null
    }

    /**
     * Is the banner valid? i.e. correctly filled according to specifications.
     */
    fun isValidPriceComparison(): Boolean {
        if (banner.displayType != "price_comparison") {
            return false
        }

        // Elvis binds tighter than &&, so a missing priceComparisonTitle or products list yields
        // false. A products list that is present but empty also fails.
        return banner.displayType == "price_comparison" &&
                banner.displayInformation.priceComparisonTitle?.let { it.isValid() } ?: false &&
                banner.displayInformation.informationModalTitle != null &&
                banner.displayInformation.informationModalPartnerLogoUri != null &&
                banner.displayInformation.informationModalContent != null &&
                banner.displayInformation.products?.isNotEmpty()
            ?: false
    }
}

fun ListBannerApiRepresentation.isValid(): Boolean {
    // Positions count from 1. This literal equals LIST_BANNER_MINIMAL_POSITION.
    val isValidPosition = position >= 1
    val isValidBannerData = isValidIconAndTitle() || isValidRegular() ||
            isValidGam() || isValidPriceComparison() || isValidIconTitleAndDescription()
    // An unknown display type makes the banner valid whatever its position or fields. For example,
    // position 0 with an unknown type gives true, while position 0 with "regular" gives false.
    return (isValidPosition && isValidBannerData) || isDisplayTypeUnknown()
}

/**
 * Returns true for an empty collection, since all has nothing to reject.
 */
fun Iterable<ListBannerApiRepresentation>.isValid(): Boolean = all { it.isValid() }

/**
 * Banners with an unknown display type are removed here, so the result can be shorter than the
 * input. The remaining order is kept.
 */
fun Iterable<ListBannerApiRepresentation>.toData(
    timeProvider: Marker
): List<ListBanner> = filterNot { it.isDisplayTypeUnknown() }.map { it.toData(timeProvider) }

private fun ListBannerApiRepresentation.toData(
    timeProvider: Marker
): ListBanner =
    ListBanner(
        position = this.position - 1,
        canBeHidden = this.canBeHidden,
        startTimeInMilliseconds = this.startTime?.times(TimeUnit.SECONDS.toMillis(1)),
        stopTimeInMilliseconds = this.stopTime?.times(TimeUnit.SECONDS.toMillis(1)),
        analyticsIdentifier = this.analyticsIdentifier,
        banner = Banner(
            hash = this.banner.id,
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
                countdownDateInMilliseconds = this.banner.displayInformation.countdownDate?.times(TimeUnit.SECONDS.toMillis(1)),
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
