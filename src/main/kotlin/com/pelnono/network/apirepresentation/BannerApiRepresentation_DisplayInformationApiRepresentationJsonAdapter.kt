package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BannerApiRepresentation_DisplayInformationApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<BannerApiRepresentation.DisplayInformationApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("background_image_smartphone_url", "background_image_tablet_url", "foreground_image_smartphone_url", "foreground_image_tablet_url", "icon_url", "background_color", "title", "title_color", "countdown_date", "description", "frequency", "ad_unit_id", "native_ad_format_id", "custom_targeting_values", "information_button_destination", "price_comparison_title", "information_modal_title", "information_modal_partner_logo_uri", "information_modal_content", "banner_shown_tracking_pixel_url", "banner_on_click_tracking_pixel_url", "products")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundImageSmartphoneUrl")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "countdownDate")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "frequency")

    private val nullableDestinationApiRepresentationAdapter: JsonAdapter<DestinationApiRepresentation?> =
        moshi.adapter(DestinationApiRepresentation::class.java, emptySet(), "informationButtonDestination")

    private val nullablePriceComparisonTitleApiRepresentationAdapter: JsonAdapter<PriceComparisonTitleApiRepresentation?> =
        moshi.adapter(PriceComparisonTitleApiRepresentation::class.java, emptySet(), "priceComparisonTitle")

    private val nullableListOfPriceComparisonProductApiRepresentationAdapter: JsonAdapter<List<PriceComparisonProductApiRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PriceComparisonProductApiRepresentation::class.java), emptySet(), "products")

    override fun toString(): String = "GeneratedJsonAdapter(BannerApiRepresentation.DisplayInformationApiRepresentation)"

    override fun fromJson(reader: JsonReader): BannerApiRepresentation.DisplayInformationApiRepresentation {
        var backgroundImageSmartphoneUrl: String? = null
        var backgroundImageTabletUrl: String? = null
        var foregroundImageSmartphoneUrl: String? = null
        var foregroundImageTabletUrl: String? = null
        var iconUrl: String? = null
        var backgroundColor: String? = null
        var title: String? = null
        var titleColor: String? = null
        var countdownDate: Long? = null
        var description: String? = null
        var frequency: Int? = null
        var adUnitId: String? = null
        var nativeAdFormatId: String? = null
        var customTargetingValues: String? = null
        var informationButtonDestination: DestinationApiRepresentation? = null
        var priceComparisonTitle: PriceComparisonTitleApiRepresentation? = null
        var informationModalTitle: String? = null
        var informationModalPartnerLogoUri: String? = null
        var informationModalContent: String? = null
        var bannerShownTrackingPixelUrl: String? = null
        var bannerOnClickTrackingPixelUrl: String? = null
        var products: List<PriceComparisonProductApiRepresentation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundImageSmartphoneUrl = nullableStringAdapter.fromJson(reader)
                1 -> backgroundImageTabletUrl = nullableStringAdapter.fromJson(reader)
                2 -> foregroundImageSmartphoneUrl = nullableStringAdapter.fromJson(reader)
                3 -> foregroundImageTabletUrl = nullableStringAdapter.fromJson(reader)
                4 -> iconUrl = nullableStringAdapter.fromJson(reader)
                5 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                7 -> titleColor = nullableStringAdapter.fromJson(reader)
                8 -> countdownDate = nullableLongAdapter.fromJson(reader)
                9 -> description = nullableStringAdapter.fromJson(reader)
                10 -> frequency = nullableIntAdapter.fromJson(reader)
                11 -> adUnitId = nullableStringAdapter.fromJson(reader)
                12 -> nativeAdFormatId = nullableStringAdapter.fromJson(reader)
                13 -> customTargetingValues = nullableStringAdapter.fromJson(reader)
                14 -> informationButtonDestination = nullableDestinationApiRepresentationAdapter.fromJson(reader)
                15 -> priceComparisonTitle = nullablePriceComparisonTitleApiRepresentationAdapter.fromJson(reader)
                16 -> informationModalTitle = nullableStringAdapter.fromJson(reader)
                17 -> informationModalPartnerLogoUri = nullableStringAdapter.fromJson(reader)
                18 -> informationModalContent = nullableStringAdapter.fromJson(reader)
                19 -> bannerShownTrackingPixelUrl = nullableStringAdapter.fromJson(reader)
                20 -> bannerOnClickTrackingPixelUrl = nullableStringAdapter.fromJson(reader)
                21 -> products = nullableListOfPriceComparisonProductApiRepresentationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerApiRepresentation.DisplayInformationApiRepresentation(
            backgroundImageSmartphoneUrl = backgroundImageSmartphoneUrl,
            backgroundImageTabletUrl = backgroundImageTabletUrl,
            foregroundImageSmartphoneUrl = foregroundImageSmartphoneUrl,
            foregroundImageTabletUrl = foregroundImageTabletUrl,
            iconUrl = iconUrl,
            backgroundColor = backgroundColor,
            title = title,
            titleColor = titleColor,
            countdownDate = countdownDate,
            description = description,
            frequency = frequency,
            adUnitId = adUnitId,
            nativeAdFormatId = nativeAdFormatId,
            customTargetingValues = customTargetingValues,
            informationButtonDestination = informationButtonDestination,
            priceComparisonTitle = priceComparisonTitle,
            informationModalTitle = informationModalTitle,
            informationModalPartnerLogoUri = informationModalPartnerLogoUri,
            informationModalContent = informationModalContent,
            bannerShownTrackingPixelUrl = bannerShownTrackingPixelUrl,
            bannerOnClickTrackingPixelUrl = bannerOnClickTrackingPixelUrl,
            products = products,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerApiRepresentation.DisplayInformationApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background_image_smartphone_url")
        nullableStringAdapter.toJson(writer, value_.backgroundImageSmartphoneUrl)
        writer.name("background_image_tablet_url")
        nullableStringAdapter.toJson(writer, value_.backgroundImageTabletUrl)
        writer.name("foreground_image_smartphone_url")
        nullableStringAdapter.toJson(writer, value_.foregroundImageSmartphoneUrl)
        writer.name("foreground_image_tablet_url")
        nullableStringAdapter.toJson(writer, value_.foregroundImageTabletUrl)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("background_color")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("title_color")
        nullableStringAdapter.toJson(writer, value_.titleColor)
        writer.name("countdown_date")
        nullableLongAdapter.toJson(writer, value_.countdownDate)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("frequency")
        nullableIntAdapter.toJson(writer, value_.frequency)
        writer.name("ad_unit_id")
        nullableStringAdapter.toJson(writer, value_.adUnitId)
        writer.name("native_ad_format_id")
        nullableStringAdapter.toJson(writer, value_.nativeAdFormatId)
        writer.name("custom_targeting_values")
        nullableStringAdapter.toJson(writer, value_.customTargetingValues)
        writer.name("information_button_destination")
        nullableDestinationApiRepresentationAdapter.toJson(writer, value_.informationButtonDestination)
        writer.name("price_comparison_title")
        nullablePriceComparisonTitleApiRepresentationAdapter.toJson(writer, value_.priceComparisonTitle)
        writer.name("information_modal_title")
        nullableStringAdapter.toJson(writer, value_.informationModalTitle)
        writer.name("information_modal_partner_logo_uri")
        nullableStringAdapter.toJson(writer, value_.informationModalPartnerLogoUri)
        writer.name("information_modal_content")
        nullableStringAdapter.toJson(writer, value_.informationModalContent)
        writer.name("banner_shown_tracking_pixel_url")
        nullableStringAdapter.toJson(writer, value_.bannerShownTrackingPixelUrl)
        writer.name("banner_on_click_tracking_pixel_url")
        nullableStringAdapter.toJson(writer, value_.bannerOnClickTrackingPixelUrl)
        writer.name("products")
        nullableListOfPriceComparisonProductApiRepresentationAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
