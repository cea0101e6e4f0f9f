package app.userprofile

/** The profile screen's user action whose failure its error handler is told of (handleError's origin). */
enum class UserProfileAction {
    REPORT_USER,
}
