package app.report

import app.expiration.ExpirationStatus
import app.paging2.Either
import reportoption.ThreadReportOption

/**
 * The report type is carried as an Either value (a report option of the report flow, or an expiration status of the
 * thread detail's expired / unexpired report), passed as is to the repository.
 */
data class ReportThreadParams(val threadId: Long, val threadReportOption: Either<ThreadReportOption, ExpirationStatus>, val reportReason: String? = null, val otherInfo: String? = null)
