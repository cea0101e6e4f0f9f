/*
 * Carries one survey submission's thread id, source, message and rating.
 */
package app.survey

import csat.CsatSource

data class SendCsatSurveyParams(
    val threadId: Long,
    val survey: CsatSource,
    val message: String,
    val rating: Int
)
