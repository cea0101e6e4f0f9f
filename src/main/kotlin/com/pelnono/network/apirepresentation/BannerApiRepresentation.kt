package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A banner of a thread list: its id, where it leads, how it is drawn (display_type) and what it
 * draws. Which display fields must be set depends on the display type
 * (ListBannerApiRepresentation checks them).
 */
@JsonClass(generateAdapter = true)
data class BannerApiRepresentation(
    @Json(name = "banner_id")
    val id: String,
    @Json(name = "destination")
    val destination: DestinationApiRepresentation?,
    @Json(name = "display_type")
    val displayType: String,
    @Json(name = "display_information")
    val displayInformation: DisplayInformationApiRepresentation
) {
    /**
     * The drawing of a banner: images, icon, colours (as "#rrggbb"), texts, the ad fields of a
     * "gam" banner and the price-comparison fields. Dates are in seconds.
     */
    @JsonClass(generateAdapter = true)
    data class DisplayInformationApiRepresentation(
        @Json(name = "background_image_smartphone_url")
        val backgroundImageSmartphoneUrl: String?,
        @Json(name = "background_image_tablet_url")
        val backgroundImageTabletUrl: String?,
        @Json(name = "foreground_image_smartphone_url")
        val foregroundImageSmartphoneUrl: String?,
        @Json(name = "foreground_image_tablet_url")
        val foregroundImageTabletUrl: String?,
        @Json(name = "icon_url")
        val iconUrl: String?,
        @Json(name = "background_color")
        val backgroundColor: String?,
        @Json(name = "title")
        val title: String?,
        @Json(name = "title_color")
        val titleColor: String?,
        @Json(name = "countdown_date")
        val countdownDate: Long?,
        @Json(name = "description")
        val description: String?,
        @Json(name = "frequency")
        val frequency: Int?,
        @Json(name = "ad_unit_id")
        val adUnitId: String?,
        @Json(name = "native_ad_format_id")
        val nativeAdFormatId: String?,
        @Json(name = "custom_targeting_values")
        val customTargetingValues: String?,
        @Json(name = "information_button_destination")
        val informationButtonDestination: DestinationApiRepresentation?,
        @Json(name = "price_comparison_title")
        val priceComparisonTitle: PriceComparisonTitleApiRepresentation?,
        @Json(name = "information_modal_title")
        val informationModalTitle: String?,
        @Json(name = "information_modal_partner_logo_uri")
        val informationModalPartnerLogoUri: String?,
        @Json(name = "information_modal_content")
        val informationModalContent: String?,
        @Json(name = "banner_shown_tracking_pixel_url")
        val bannerShownTrackingPixelUrl: String?,
        @Json(name = "banner_on_click_tracking_pixel_url")
        val bannerOnClickTrackingPixelUrl: String?,
        @Json(name = "products")
        val products: List<PriceComparisonProductApiRepresentation>?
    )
}
