/*
 * Pairs a parcelable report origin with the comment origin used as the report type.
 */
package report

import app.core3.CommentOrigin
import com.pelnono.presentation.report.ReportOriginParcelable

data class ReportSentContractParams(
    val reportOriginParcelable: ReportOriginParcelable,
    val reportType: CommentOrigin
)
