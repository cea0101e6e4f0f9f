/*
 * Applies a newly picked ending time. It checks that time against the starting date, the starting
 * time and the current ending date. It builds the field's display text and saves the date, time
 * and text to the saved state. Finally it publishes the ending date field with any validation
 * error.
 */
package submission.form

import app.home.DateFormatter
import app.time.TimeOfDay
import uitext.DateText
import uitext.DateTextFormat
import uitext.DateTextStyle
import validation.FormValidators

internal class EndingDateUpdater(
    private val viewModel: ThreadEditViewModel,
    private val endingTime: TimeOfDay,
    private val dateFormatter: DateFormatter,
) {
    suspend operator fun invoke() {
        val state = viewModel.state
        val startingDate = state.value.startingDateField.date
        val startingTime = state.value.startingDateField.time
        val endingDate = state.value.endingDateField.date

        // A non-null result is the error message; null means the ending date and time pass.
        val endingDateError = FormValidators.validateEndingDate(
            startingDate,
            startingTime,
            endingDate,
            endingTime,
        )

        val selectedDate = state.value.endingDateField.date
        val formattedDate = if (selectedDate != null) {
            dateFormatter.format(DateText(selectedDate.millis, DateTextFormat(DateTextStyle(true, true, false))))
        } else {
            null
        }
        // With no date chosen this text is the time alone, e.g. "14:30".
        val endingDateTime = if (formattedDate != null) "$formattedDate ${endingTime.format()}" else endingTime.format()

        val savedStateHandle = viewModel.savedStateHandle
        // Stored as null when no ending date has been chosen yet.
        savedStateHandle["state:ending_date_in_milliseconds"] = selectedDate?.millis
        savedStateHandle["state:ending_time"] = endingTime.toMillis()
        savedStateHandle["state:ending_date_time"] = endingDateTime

        // hasError and error both come from the same validation result, so they always agree.
        state.emit(state.value.let { threadState ->
            threadState.copy(
                endingDateField = threadState.endingDateField.copy(
                    text = endingDateTime,
                    time = endingTime,
                    hasError = endingDateError != null,
                    error = endingDateError,
                ),
            )
        })
    }
}
