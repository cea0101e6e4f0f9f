/*
 * Carries optional fields decoded from JSON, each tied to its key by @Json, such as remote_images
 * for imageList. Every field may be null or absent.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreFilledFieldsApiRepresentation(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "code") val code: String?,
    @Json(name = "remote_images") val imageList: List<String>?,
    @Json(name = "merchant") val merchant: PrefilledFieldsMerchantApiRepresentation?
) {
    /**
     * name is the only non-nullable field in either class; iconDetailUrl may be null.
     */
    @JsonClass(generateAdapter = true)
    data class PrefilledFieldsMerchantApiRepresentation(
        @Json(name = "name") val name: String,
        @Json(name = "icon_detail_url") val iconDetailUrl: String?
    )
}
