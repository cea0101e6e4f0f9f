package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer of thread/pre-validate: what the server could fetch for the link (title,
 * description, merchant, prices, image, similar threads) or, when the link is refused, the error
 * code and the screen that explains it.
 */
@JsonClass(generateAdapter = true)
data class ThreadPreValidationResultApiRepresentation(
    @Json(name = "error")
    val error: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "merchant_name")
    val merchantName: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "similar_threads")
    val similarThreads: List<ThreadApiRepresentation>?,
    @Json(name = "price")
    val price: Double?,
    @Json(name = "next_best_price")
    val nextBestPrice: Double?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "merchant")
    val merchant: MerchantApiRepresentation?,
    @Json(name = "screen_info")
    val screenInfo: ScreenInfoApiRepresentation?
) {
    /**
     * The screen shown for a refused link: texts, image, threads and two buttons. The non-null
     * fields are required.
     */
    @JsonClass(generateAdapter = true)
    data class ScreenInfoApiRepresentation(
        @Json(name = "header_title")
        val headerTitle: String,
        @Json(name = "image_url")
        val image: String?,
        @Json(name = "title")
        val title: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "threads")
        val threads: List<ThreadApiRepresentation>?,
        @Json(name = "button1_text")
        val button1Text: String,
        @Json(name = "button1_behavior")
        val button1Behavior: String,
        @Json(name = "button1_destination")
        val button1Destination: DestinationApiRepresentation?,
        @Json(name = "button1_onclick_pixel_url")
        val button1OnClickPixelUrl: String?,
        @Json(name = "button2_text")
        val button2Text: String,
        @Json(name = "button2_behavior")
        val button2Behavior: String,
        @Json(name = "button2_destination")
        val button2Destination: DestinationApiRepresentation?,
        @Json(name = "button2_onclick_pixel_url")
        val button2OnClickPixelUrl: String?,
        @Json(name = "screen_view_pixel_url")
        val screenViewPixelUrl: String?
    )
}
