/*
 * Submission status from the API; both flags are optional, so a missing or null field stays null
 * instead of failing parsing.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralSubmissionApiRepresentation(
    @Json(name = "is_eligible_for_submission") val isEligibleForSubmission: Boolean?,
    @Json(name = "has_submission_spots_left") val hasSubmissionSpotsLeft: Boolean?,
)
