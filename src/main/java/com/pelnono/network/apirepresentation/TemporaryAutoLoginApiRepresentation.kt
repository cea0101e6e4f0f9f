/*
 * Models a JSON object with two optional page links, mapped from snake_case keys by Moshi.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both links are nullable, so a missing or null key decodes to null.
 */
@JsonClass(generateAdapter = true)
data class TemporaryAutoLoginApiRepresentation(
    @Json(name = "link_to_profile_referral_codes_page")
    val linkToProfileReferralCodesPage: String?,

    @Json(name = "link_to_submission_referral_code_page")
    val linkToSubmissionReferralCodePage: String?,
)
