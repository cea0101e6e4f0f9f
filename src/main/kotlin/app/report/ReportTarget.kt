package app.report

/** What a report is about, taken from the screen's report origin: a comment (in its thread) ... */
data class ReportCommentTarget(val threadId: Long, val commentId: Long)

/** ... or a thread. */
data class ReportThreadTarget(val threadId: Long)
