/*
 * Holds the banner's tags from the "tags" key, which is null when the key is absent. toData treats
 * null as an empty list.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderBannerDisplayInformationApiRepresentation(
        @Json(name = "tags")
        val tags: List<HeaderBannerTagApiRepresentation>?
)
