package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only referral_code_id is required; code and link may each be null or absent.
 */
@JsonClass(generateAdapter = true)
data class ReferralCodeApiRepresentation(
    @Json(name = "referral_code_id") val id: Long,
    @Json(name = "code") val code: String?,
    @Json(name = "link") val link: String?,
)
