package submission.form

import app.date.DateValue
import app.common.navigation.ShowDatePicker
import navigation.toGlobalCommandAction

class EmitEndingDateResultAction(
    private val viewModel: ThreadEditViewModel,
) {
    suspend fun run() {
        val threadState = viewModel.threadState
        // Without a starting date, both bounds default to now.
        var minDate = viewModel.timeProvider.now()
        var maxDate = viewModel.timeProvider.now()
        val startingDate = threadState.value.startingDateTextField.candidateDate
        // With a starting date, both bounds become that date.
        if (startingDate != null) {
            val date = startingDate.value
            minDate = date
            maxDate = date
        }
        // The picker opens on the pending ending date, or on the lower bound when none is chosen;
        // minDate is passed on as the picker's lower bound.
        val value = threadState.value.endingDateTextField.candidateDate?.value ?: minDate
        viewModel.eventChannel.send(
            ShowDatePicker(
                resultKey = "result:ending_datepicker",
                currentDate = value,
                minDate = DateValue(minDate),
                screen = threadState.value.endingDateTextField.screen,
            ).toGlobalCommandAction()
        )
    }
}
