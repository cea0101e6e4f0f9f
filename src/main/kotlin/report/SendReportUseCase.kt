package report

import app.report.ReportCommentUseCase
import app.report.ReportThreadUseCase
import javax.inject.Inject

/** The use cases a report screen sends its report through: one for threads, one for comments. */
class SendReportUseCase @Inject constructor(
    val reportThreadUseCase: ReportThreadUseCase,
    val reportCommentUseCase: ReportCommentUseCase,
)
