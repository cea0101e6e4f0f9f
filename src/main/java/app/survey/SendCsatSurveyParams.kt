package app.survey

import csat.CsatSource as CsatSurvey

/**
 * Carries everything needed to submit one CSAT survey answer.
 */
data class SendCsatSurveyParams(
    val threadId: Long,
    val survey: CsatSurvey,
    val message: String,
    val rating: Int
)
