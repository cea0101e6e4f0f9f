/*
 * Applies a chosen category. It builds a tracker marked as changed and not suggested, stores it
 * under "state:category", and puts the category name and tracker on the group display model,
 * clearing that model's error.
 */
package submission.form

import app.submission.state.InitialFormState
import app.submission.state.LoadingState
import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker

class SetCategoryAction(
    private val viewModel: NorlaRaViewModel,
    private val category: CategoryValue,
) {
    suspend fun run() {
        val newCategory = category
        // Here changed is true and suggested is false, whatever the previous tracker held.
        val categoryTracker = CategoryValueChangedTracker(newCategory, changed = true, suggested = false)
        // The saved entry is written before the state is checked, so it is stored even when the
        // state falls to the else branch.
        viewModel.savedStateHandle["state:category"] = categoryTracker
        // The creation and edition states get the same update: the label, the tracker, and a
        // cleared error message. An ErrorFormState is emitted unchanged.
        val newState = when (val state = viewModel.mutableState.value) {
            is InitialFormState -> state.copy(
                selectGroupDisplayModel = viewModel.mutableState.value.selectGroupDisplayModel.copy(
                    value = newCategory.name,
                    changedTracker = categoryTracker,
                    errorText = null,
                ),
            )
            is LoadingState -> state.copy(
                selectGroupDisplayModel = viewModel.mutableState.value.selectGroupDisplayModel.copy(
                    value = newCategory.name,
                    changedTracker = categoryTracker,
                    errorText = null,
                ),
            )
            else -> state
        }
        // In the else branch this emits the unchanged current state.
        viewModel.mutableState.emit(newState)
    }
}
