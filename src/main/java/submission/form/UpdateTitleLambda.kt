/*
 * Updates the form's title. The typed text is wrapped in a changed tracker, which is saved under
 * "state:title" and placed in the title field of a loading or initial form state.
 */
package submission.form

import com.pelnono.presentation.submissionform.model.StringChangedTracker

import app.submission.state.ErrorFormState
import app.submission.state.InitialFormState
import app.submission.state.LoadingState

import kotlin.NoWhenBranchMatchedException

internal suspend fun UpdateTitleLambda(viewModel: NorlaRaViewModel, value: String) {
    val changedTracker = StringChangedTracker.ofChangedValue(value)
    val trackerWithOriginalValue = viewModel.mutableState.value.titleTextField.tracker

    // Saved before the state switch, so the handle keeps the new title even when an error state is
    // left unchanged or an unknown state type throws.
    viewModel.savedStateHandle["state:title"] = changedTracker

    // update state
    viewModel.mutableState.emit( when (val value = viewModel.mutableState.value) {
        is LoadingState -> value.copy(
            titleTextField = value.titleTextField.copy(
                tracker = changedTracker
            )
        )
        is InitialFormState -> value.copy(
            titleTextField = value.titleTextField.copy(
                tracker = changedTracker
            )
        )
        is ErrorFormState -> value
        else -> throw NoWhenBranchMatchedException()
    })
}
