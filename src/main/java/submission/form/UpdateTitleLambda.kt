package submission.form

import com.pelnono.presentation.submissionform.model.StringChangedTracker

import submission.form.state.SubmissionFormState

import kotlin.NoWhenBranchMatchedException

/**
 * Records a new title in the saved state and in any state that shows the title field.
 */
internal suspend fun UpdateTitleLambda(viewModel: SubmissionFormViewModel, value: String) {
    // The tracker marks the value as changed by the user.
    val changedTracker = StringChangedTracker.ofChangedValue(value)
    val trackerWithOriginalValue = viewModel.uiState.value.titleTextField.trackerWithOriginalValue

    // Saving before the state update keeps the title across process death even if the update below
    // throws.
    viewModel.savedStateHandle["state:title"] = changedTracker

    // update state
    viewModel.uiState.emit( when (val value = viewModel.uiState.value) {
        is SubmissionFormState.LoadingState -> value.copy(
            titleTextField = value.titleTextField.copy(
                trackerWithOriginalValue = changedTracker
            )
        )
        is SubmissionFormState.InitialState -> value.copy(
            titleTextField = value.titleTextField.copy(
                trackerWithOriginalValue = changedTracker
            )
        )
        is SubmissionFormState.ErrorState -> value
        else -> throw NoWhenBranchMatchedException()
    })
}
