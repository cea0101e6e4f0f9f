package app.thread2

import app.threads.list.HistoryItem

/**
 * What the API sends beside a full thread: whether to show the submission satisfaction survey, and
 * the history item to record for it (if any).
 */
data class ThreadFullAdditionalData(
    val showSubmissionCsatSurvey: Boolean,
    val historyItem: HistoryItem?,
)
