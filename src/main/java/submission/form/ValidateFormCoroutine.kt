/*
 * Checks the current thread state before submission: the end must follow the start, and a category
 * must be chosen. If either check fails, the state is re-emitted with error texts; otherwise a
 * submit event goes to the event channel instead.
 */
package submission.form

import actions2.PostNewThreadEvent
import app.form2.PostFormValidators
import com.tippingcanoe.hukd.R
import app.display.ResourceId

internal suspend fun ThreadEditViewModel.validateFormCoroutine() {
    val state = threadState.value

    val startingDate = state.startDate.date
    val startingTime = state.startDate.timeOfDay
    val endingDate = state.endDate.date
    val endingTime = state.endDate.timeOfDay

    // A non-null result is the error text shown on the end date; null means the range is valid.
    val endAfterStartValidation = PostFormValidators.validateEndAfterStart(
        startDate = startingDate,
        startTime = startingTime,
        endDate = endingDate,
        endTime = endingTime
    )
    val category = state.group.selectDisplayModel.changedTracker.value

    val isCategorySelected = category != null
    // For example, valid dates with no category give canSubmit false, with only the category error
    // set.
    val canSubmit = endAfterStartValidation == null && isCategorySelected

    val newState = state.copy(
        canSubmit = canSubmit,
        endDate = state.endDate.copy(isError = endAfterStartValidation != null, errorText = endAfterStartValidation),
        group = state.group.copy(selectDisplayModel = state.group.selectDisplayModel.copy(errorText = if (isCategorySelected) null else ResourceId(R.string.multi_step_form_error_mandatory)))
    )

    if (newState.canSubmit.not()) {
        threadState.emit(newState)
    } else {
        eventChannel.emit(PostNewThreadEvent.SubmitForm)
    }
}
