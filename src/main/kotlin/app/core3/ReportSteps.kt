package app.core3

import reportoption.CommentReportOption
import reportoption.ThreadReportOption

/** The step that asks for more about a comment report before it is sent. */
data class AddCommentReportInfoStep(
    val commentReportOption: CommentReportOption,
) : Expirable

/** The step that asks for more about a thread report before it is sent. */
data class AddThreadReportInfoStep(
    val threadReportOption: ThreadReportOption,
) : Expirable

/** The step that sends a comment report, with the text the user added, if any. */
data class SendCommentReportStep(
    val commentReportOption: CommentReportOption,
    val additionalInfo: String?,
) : Cacheable

/** The step that sends a thread report, with the text the user added, if any. */
data class SendThreadReportStep(
    val threadReportOption: ThreadReportOption,
    val additionalInfo: String?,
) : Cacheable
