/*
 * Writes the form data's title, description and category into the saved state handle as fresh
 * trackers. It then rebuilds the screen state from that handle and emits it.
 */
package submission.form

import app.submission.saved.restoreState
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.submissionform.model.StringChangedTracker

suspend fun ResetTrackersSuspend(viewModel: NorlaRaViewModel, formUserData: DrareRenUserData) {
    viewModel.savedStateHandle["state:title"] = StringChangedTracker(formUserData.title, false, false)
    viewModel.savedStateHandle["state:description"]= formUserData.description
    viewModel.savedStateHandle["state:category"] = CategoryValueChangedTracker(formUserData.mainCategory)

    // The handle must be written first, because restoreState reads these values back from it.
    val prevState = viewModel.mutableState.value
    val state =  prevState.restoreState(viewModel.savedStateHandle)
    viewModel.mutableState.emit(state)
}
