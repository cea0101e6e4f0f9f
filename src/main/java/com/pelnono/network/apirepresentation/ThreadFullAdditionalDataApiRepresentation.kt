/*
 * Moshi-decoded extra data for a full thread: the submission survey flag and an optional history
 * item, both nullable.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ThreadFullAdditionalDataApiRepresentation(
    @Json(name = "show_submission_csat_survey")
    val showSubmissionCsatSurvey: Boolean?,

    @Json(name = "history_item")
    val historyItemApiRepresentation: HistoryItemApiRepresentation?
)
