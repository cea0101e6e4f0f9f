/*
 * Resolves a new link's message resource for the thread type and saves the updated tracker under
 * "state:link". It then emits the link field with both, and does nothing outside the initial
 * state.
 */
package submission.form

import app.form2.TextBinder
import app.submission.state.InitialState

suspend fun UrlChangedSuspend(viewModel: SubmissionFormStore, newLink: String) {
    val state = viewModel.uiState.value as? InitialState ?: return
    val linkRes = TextBinder.resolveLink(newLink, state.threadType)
          val newTracker = state.linkTextField.tracker.updatedWith(newLink)
        viewModel.savedStateHandle["state:link"] = newTracker
      viewModel.uiState.emit(state.copy(  linkTextField =  state.linkTextField.copy(
        resourceId = linkRes,
        tracker = newTracker,
      )))
}
