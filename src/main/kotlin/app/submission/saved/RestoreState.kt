package app.submission.saved

import androidx.lifecycle.SavedStateHandle
import app.submission.state.ErrorFormState
import app.submission.state.FormState
import app.submission.state.InitialFormState
import app.submission.state.LoadingState
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.submissionform.model.StringChangedTracker

/**
 * The discussion form's state with what the saved state holds ("state:title", "state:category",
 * "state:description", as NorlaRaViewModel's satellites write them); a field with nothing saved keeps its value.
 */
fun FormState.restoreState(savedStateHandle: SavedStateHandle): FormState {
    val title = savedStateHandle.get<StringChangedTracker>("state:title")
    val category = savedStateHandle.get<CategoryValueChangedTracker>("state:category")
    val description = savedStateHandle.get<RichContentHolder>("state:description") ?: description
    val titleField = if (title != null) titleTextField.copy(tracker = title) else titleTextField
    val select = if (category != null) {
        selectGroupDisplayModel.copy(value = category.value?.name, changedTracker = category)
    } else {
        selectGroupDisplayModel
    }
    return when (this) {
        is InitialFormState -> copy(selectGroupDisplayModel = select, titleTextField = titleField, description = description)
        is LoadingState -> copy(selectGroupDisplayModel = select, titleTextField = titleField, description = description)
        is ErrorFormState -> copy(selectGroupDisplayModel = select, titleTextField = titleField, description = description)
        else -> this
    }
}
