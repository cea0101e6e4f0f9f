package app.core3

/**
 * What a report is about: a thread or a comment. The report activity gets it as the
 * "state:report_type" extra and picks the title and the report options by it.
 */
enum class CommentOrigin {
    THREAD,
    COMMENT,
}
