package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MerchantFullApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<MerchantFullApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("merchant_id", "name", "header_description", "url_name", "pepper_url", "merchant_external_url", "icon_list_url", "icon_detail_url", "hero_banner_smartphone_url", "hero_banner_tablet_url", "referral_campaign")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pepperUrl")

    private val nullableReferralCampaignApiRepresentationAdapter: JsonAdapter<ReferralCampaignApiRepresentation?> =
        moshi.adapter(ReferralCampaignApiRepresentation::class.java, emptySet(), "referralCampaign")

    override fun toString(): String = "GeneratedJsonAdapter(MerchantFullApiRepresentation)"

    override fun fromJson(reader: JsonReader): MerchantFullApiRepresentation {
        var id: Long? = null
        var name: String? = null
        var headerDescription: String? = null
        var urlName: String? = null
        var pepperUrl: String? = null
        var externalUrl: String? = null
        var iconListUrl: String? = null
        var iconDetailUrl: String? = null
        var heroBannerSmartphoneUrl: String? = null
        var heroBannerTabletUrl: String? = null
        var referralCampaign: ReferralCampaignApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "merchant_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> headerDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerDescription", "header_description", reader)
                3 -> urlName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlName", "url_name", reader)
                4 -> pepperUrl = nullableStringAdapter.fromJson(reader)
                5 -> externalUrl = nullableStringAdapter.fromJson(reader)
                6 -> iconListUrl = nullableStringAdapter.fromJson(reader)
                7 -> iconDetailUrl = nullableStringAdapter.fromJson(reader)
                8 -> heroBannerSmartphoneUrl = nullableStringAdapter.fromJson(reader)
                9 -> heroBannerTabletUrl = nullableStringAdapter.fromJson(reader)
                10 -> referralCampaign = nullableReferralCampaignApiRepresentationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerchantFullApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "merchant_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            headerDescription = headerDescription ?: throw Util.missingProperty("headerDescription", "header_description", reader),
            urlName = urlName ?: throw Util.missingProperty("urlName", "url_name", reader),
            pepperUrl = pepperUrl,
            externalUrl = externalUrl,
            iconListUrl = iconListUrl,
            iconDetailUrl = iconDetailUrl,
            heroBannerSmartphoneUrl = heroBannerSmartphoneUrl,
            heroBannerTabletUrl = heroBannerTabletUrl,
            referralCampaign = referralCampaign,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MerchantFullApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchant_id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("header_description")
        stringAdapter.toJson(writer, value_.headerDescription)
        writer.name("url_name")
        stringAdapter.toJson(writer, value_.urlName)
        writer.name("pepper_url")
        nullableStringAdapter.toJson(writer, value_.pepperUrl)
        writer.name("merchant_external_url")
        nullableStringAdapter.toJson(writer, value_.externalUrl)
        writer.name("icon_list_url")
        nullableStringAdapter.toJson(writer, value_.iconListUrl)
        writer.name("icon_detail_url")
        nullableStringAdapter.toJson(writer, value_.iconDetailUrl)
        writer.name("hero_banner_smartphone_url")
        nullableStringAdapter.toJson(writer, value_.heroBannerSmartphoneUrl)
        writer.name("hero_banner_tablet_url")
        nullableStringAdapter.toJson(writer, value_.heroBannerTabletUrl)
        writer.name("referral_campaign")
        nullableReferralCampaignApiRepresentationAdapter.toJson(writer, value_.referralCampaign)
        writer.endObject()
    }
}
