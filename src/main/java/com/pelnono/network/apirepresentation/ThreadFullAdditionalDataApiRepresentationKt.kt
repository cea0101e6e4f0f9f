/*
 * Converts the optional network fields to app data: an absent CSAT flag becomes false, and the
 * history item is converted with the three providers only when present.
 */
package com.pelnono.network.apirepresentation

import formatting.NumberFormatter
import app.thread2.ThreadFullAdditionalData
import app.paging2.TimeProvider
import app.usecase.UserFlagsProvider

internal fun ThreadFullAdditionalDataApiRepresentation.toData(
  timeProvider: TimeProvider,
  userFlagsProvider: UserFlagsProvider,
  numberFormatter: NumberFormatter
): ThreadFullAdditionalData = ThreadFullAdditionalData(
    showSubmissionCsatSurvey = showSubmissionCsatSurvey ?: false,
    historyItem = historyItemApiRepresentation?.toData(timeProvider, userFlagsProvider, numberFormatter)
)
