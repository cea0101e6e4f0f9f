package app.report

import app.ids.CommentId
import app.ids.LongId
import reportoption.CommentReportOption

/**
 * The parameters for reporting a comment.
 */
data class ReportCommentParams(
    val threadId: LongId,
    val commentId: CommentId,
    val reportType: CommentReportOption,
    val reason: String? = null,
    val url: String? = null
)
