/*
 * Opens the ending time picker only when an ending date is pending. It sends a ShowTimePicker
 * command with the result key "result:ending_timepicker", carrying that date and the starting
 * time.
 */
package submission.form

import app.date.DateValue
import app.common.navigation.ShowTimePicker
import navigation.toGlobalCommandAction

class EmitEndingTimeResultAction(
    private val viewModel: ThreadEditViewModel,
) {
    suspend fun run() {
        val threadState = viewModel.threadState
        // With no pending time, the picker opens on ThreadEditViewModel.endOfDay.
        val time = threadState.value.endingDateTextField.candidateTime ?: ThreadEditViewModel.endOfDay
        val endingDate = threadState.value.endingDateTextField.candidateDate?.value
        // Without a pending ending date nothing is sent, so a time can only be picked after a
        // date.
        if (endingDate != null) {
            viewModel.eventChannel.send(
                ShowTimePicker(
                    resultKey = "result:ending_timepicker",
                    initialTime = time,
                    screen = threadState.value.endingDateTextField.screen,
                    endingDate = DateValue(endingDate),
                ).toGlobalCommandAction()
            )
        }
    }
}
