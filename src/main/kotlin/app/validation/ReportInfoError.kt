package app.validation

/** Why the text of a report's additional-info form was refused: it is empty but required, or not a valid link. */
enum class ReportInfoError {
    REQUIRED_FIELD,
    INVALID_URL,
}
