/*
 * Clears the starting date. It removes the saved milliseconds entry from the saved-state handle.
 * It then closes the starting field's picker, drops its pending date and time, and clears its
 * error. The ending field's error is cleared as well, but its pending values are kept.
 */
package submission.form

class ClearStartingDateAction(
    private val viewModel: ThreadEditViewModel,
) {
    suspend fun run() {
        viewModel.savedStateHandle.remove<Long>(
            "state:starting_date_in_milliseconds",
        )

        viewModel.threadState.update {
            it.copy(
                startingDateTextField = it.startingDateTextField.copy(
                    openedDatePickerDisplayModel = null,
                    candidateDate = null,
                    candidateTime = null,
                    isError = false,
                    errorMessage = null,
                ),
                endingDateTextField = it.endingDateTextField.copy(
                    isError = false,
                    errorMessage = null,
                ),
            )
        }
    }
}
