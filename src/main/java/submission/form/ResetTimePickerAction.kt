/*
 * Resets the ending date field: closes its picker, drops its pending date and time, and clears its
 * error. Unlike the starting-date reset, the saved-state handle is left untouched.
 */
package submission.form

class ResetTimePickerAction(
    private val viewModel: ThreadEditViewModel,
) {
    suspend fun run() {
        viewModel.threadState.update {
            it.copy(
                endingDateTextField = it.endingDateTextField.copy(
                    openedDatePickerDisplayModel = null,
                    candidateDate = null,
                    candidateTime = null,
                    isError = false,
                    errorMessage = null,
                ),
            )
        }
    }
}
