package app.report

import app.ids.LongId
import app.paging2.ErrorResult

/**
 * The report type is carried as an ErrorResult value, passed as is to the repository.
 */
data class ReportThreadUseCaseParams(val threadId: LongId, val type: ErrorResult, val reason: String? = null, val url: String? = null)
