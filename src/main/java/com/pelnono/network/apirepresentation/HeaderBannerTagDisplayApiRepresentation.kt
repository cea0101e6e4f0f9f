/*
 * Moshi-parsed display data for a header banner tag. The image URL and placeholder type may be
 * absent, while id, title and template are non-null strings.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderBannerTagDisplayApiRepresentation(
        @Json(name = "display_id") val id: String,
        @Json(name = "title") val title: String,
        @Json(name = "image_url") val imageUrl: String?,
        @Json(name = "image_placeholder_type") val imagePlaceholderType: String?,
        @Json(name = "template") val template: String
) {
    companion object {
        /**
         * Name used to identify this class.
         */
        const val TAG = "HeaderBannerTagDisplayApiRepresentation"
    }
}
