/*
 * Applies a newly picked start time to the event form. It checks that the end still comes after
 * the start, builds the start's display text, writes date, time and text to saved state, and then
 * emits the new state. The end field's error is set from the validator result, so picking a start
 * time can either flag or clear an end error.
 */
package submission.form

import app.display.Absolute
import app.display.AbsoluteFormatOptions
import app.display.DateDisplayModel
import app.home.DateFormatter
import app.time.TimeOfDay
import app.validation.FormValidators
import kotlinx.coroutines.CoroutineScope

internal class SaveStartingDateLambda(
  private val viewModel: FlowState,
  private val selectedDateTime: TimeOfDay,
  private val dateFormatter: DateFormatter,
) : suspend CoroutineScope.() -> Unit {


  override suspend operator fun invoke(scope: CoroutineScope) {


    val currentState = viewModel.state

    // The check pairs the stored start date with the newly selected time, not with the time
    // already in state.
    val startDate = currentState.value.startingDateTime.date
    val startTime = selectedDateTime

    val endDate = currentState.value.endingDateTime.date
    val endTime = currentState.value.endingDateTime.time

    // A non-null result marks the end field as an error and becomes its message; null clears that
    // error.
    val date = FormValidators.validateEndAfterStart(
      startDate,
      startTime,
      endDate,
      endTime,
    )

    val startingDate = currentState.value.startingDateTime.date
    val timeOfDay = selectedDateTime.text()
    // With no start date picked, this is null and the text is the time alone.
    val dateFormatted = startingDate
      ?.let { date -> dateFormatter.format(date = DateDisplayModel(milliseconds = date.milliseconds, format = Absolute(AbsoluteFormatOptions(true, true, false))))

    }

    // With a formatted date D and a time text T, the stored text is "D T".
    val dateTime = if (dateFormatted != null) "$dateFormatted $timeOfDay" else "$timeOfDay"
    val timestampMillis = startingDate?.milliseconds
    // With no start date, this key is stored as null.
    viewModel.savedStateHandle["state:starting_date_in_milliseconds"] = timestampMillis
    viewModel.savedStateHandle["state:starting_time"] = selectedDateTime.millis()
    viewModel.savedStateHandle["state:starting_date_time"] = dateTime

    // Only the start's display text and time, plus the end's error fields, change here; both dates
    // and the end time stay as they were.
    viewModel.state.emit(currentState.value.copy(
      startingDateTime = currentState.value.startingDateTime.copy(
        dateTime = dateTime,
        time = selectedDateTime,
      ),
      endingDateTime = currentState.value.endingDateTime.copy(
        isError = date != null,
        errorMessage = date,
      )
    ))
  }
}
