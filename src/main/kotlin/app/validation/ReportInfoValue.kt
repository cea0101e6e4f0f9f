package app.validation

/**
 * The question the additional-info step of a report asks: the text is required, a link to the
 * existing thread is required, or the text is optional. Parcels write it by its enum name.
 */
enum class ReportInfoValue {
    TELL_US_MORE_REQUIRED,
    COPY_PASTE_EXISTING_URL,
    ANYTHING_TO_ADD_OPTIONAL,
}
