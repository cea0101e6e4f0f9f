package submission.form

import app.submission.state.CreationState
import app.submission.state.EditionState
import app.submission.state.ErrorState
import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker

class SetCategoryAction(
    private val viewModel: SubmissionFormViewModel4,
    private val category: CategoryValue,
) {
    suspend fun run() {
        val newCategory = category
        // Marked as changed but not committed until the form is submitted.
        val categoryTracker = CategoryValueChangedTracker(newCategory, isChanged = true, isCommited = false)
        // Persisted before the state update, so the choice survives process death even in
        // ErrorState.
        viewModel.savedStateHandle["state:category"] = categoryTracker
        // The creation and edition states get the same update: the label, the tracker, and a
        // cleared error message. ErrorState is emitted unchanged.
        val newState = when (val state = viewModel.mutableState.value) {
            is CreationState -> state.copy(
                selectGroupDisplayModel = viewModel.mutableState.value.selectGroupDisplayModel.copy(
                    selectedLabel = newCategory.title,
                    category = categoryTracker,
                    errorMessage = null,
                ),
            )
            is EditionState -> state.copy(
                selectGroupDisplayModel = viewModel.mutableState.value.selectGroupDisplayModel.copy(
                    selectedLabel = newCategory.title,
                    category = categoryTracker,
                    errorMessage = null,
                ),
            )
            is ErrorState -> state
        }
        // emit re-publishes the value; an unchanged ErrorState triggers no new emission.
        viewModel.mutableState.emit(newState)
    }
}
