package com.pelnono.network.apirepresentation

import formatting.NumberFormatter
import app.thread2.ThreadFullAdditionalData
import app.paging2.TimeProvider
import app.usecase.DelayProvider

internal fun ThreadFullAdditionalDataApiRepresentation.toData(
  timeProvider: TimeProvider,
  userFlagsProvider: DelayProvider,
  numberFormatter: NumberFormatter
): ThreadFullAdditionalData = ThreadFullAdditionalData(
    showSubmissionCsatSurvey = showSubmissionCsatSurvey ?: false,
    historyItem = historyItemApiRepresentation?.toData(timeProvider, userFlagsProvider, numberFormatter)
)
