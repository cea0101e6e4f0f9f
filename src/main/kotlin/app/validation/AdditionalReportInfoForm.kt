package app.validation

import action.ReportInfoAction
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success

/**
 * The second report screen's form: the question it asks, whether an answer is required, and
 * what the entered text turns into (the step that sends the report).
 */
data class AdditionalReportInfoForm(
    val question: ReportInfoValue,
    val required: Boolean,
    val action: ReportInfoAction,
) {
    /** An answer may be left out. */
    val isOptional: Boolean get() = !required

    /**
     * Checks the entered [text]: Success(the send step [action] makes of it), or Failure(the list of [ReportInfoError]s
     * the screen shows: an empty required answer, or a link question answered with no valid link).
     */
    fun validate(text: String): AbstractTask = when {
        required && text.isBlank() -> Failure(listOf(ReportInfoError.REQUIRED_FIELD))
        question == ReportInfoValue.COPY_PASTE_EXISTING_URL && text.isNotBlank() &&
            !android.util.Patterns.WEB_URL.matcher(text.trim()).matches() -> Failure(listOf(ReportInfoError.INVALID_URL))
        else -> Success(action(text.ifBlank { null }))
    }
}
