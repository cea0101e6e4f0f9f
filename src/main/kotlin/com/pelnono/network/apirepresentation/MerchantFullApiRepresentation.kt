package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A merchant in the full format (merchant=full): the light fields plus its referral campaign,
 * if it runs one.
 */
@JsonClass(generateAdapter = true)
data class MerchantFullApiRepresentation(
    @Json(name = "merchant_id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "header_description")
    val headerDescription: String,
    @Json(name = "url_name")
    val urlName: String,
    @Json(name = "pepper_url")
    val pepperUrl: String?,
    @Json(name = "merchant_external_url")
    val externalUrl: String?,
    @Json(name = "icon_list_url")
    val iconListUrl: String?,
    @Json(name = "icon_detail_url")
    val iconDetailUrl: String?,
    @Json(name = "hero_banner_smartphone_url")
    val heroBannerSmartphoneUrl: String?,
    @Json(name = "hero_banner_tablet_url")
    val heroBannerTabletUrl: String?,
    @Json(name = "referral_campaign")
    val referralCampaign: ReferralCampaignApiRepresentation?
)

/** The same merchant in the light format; the referral campaign is dropped. */
fun MerchantFullApiRepresentation.toMerchantApiRepresentation(): MerchantApiRepresentation =
    MerchantApiRepresentation(
        id,
        name,
        headerDescription,
        urlName,
        pepperUrl,
        externalUrl,
        iconListUrl,
        iconDetailUrl,
        heroBannerSmartphoneUrl,
        heroBannerTabletUrl
    )
