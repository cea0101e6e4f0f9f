/*
 * Referral campaign as sent by the API, with id, content and icon_url all required and non-null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralCampaignApiRepresentation(
    @Json(name = "id") val id: Long,
    @Json(name = "content") val content: String,
    @Json(name = "icon_url") val iconUrl: String
)
