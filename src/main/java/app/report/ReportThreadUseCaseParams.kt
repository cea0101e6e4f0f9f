package app.report

import app.ids.LongId
import app.expiration.ExpirationStatus
import app.paging2.ErrorResult
import reportoption.ThreadReportOption

/**
 * The report type is carried as an ErrorResult value, passed as is to the repository.
 */
data class ReportThreadUseCaseParams(val threadId: LongId, val type: ErrorResult<ThreadReportOption, ExpirationStatus>, val reason: String? = null, val url: String? = null)
