package submission.form

import androidx.lifecycle.viewModelScope
import app.submission.state.InitialState
import actions2.NavigateForward
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import kotlinx.coroutines.launch

/**
 * Updates the link field with [url], or keeps its current text when [url] is null, and saves the
 * result in the savedState under the key "state:link".
 * When [fromShareExtra] is set, the form reset is launched afterwards.
 */
internal suspend fun ThreadFormViewModel.UpdateLinkAction(url: String?, fromShareExtra: Boolean) {
    // Updates only apply to the initial link step. Any other state leaves both the field and the
    // saved state unchanged.
    val currentModel = state.value
    if (currentModel !is InitialState) return
    val current = currentModel.linkTextField
    // A null url keeps the existing text but still records a change through withValue.
    val newContent = url ?: current.tracker.value
    val changedContent = current.tracker.copy(value = newContent, changed = true)
    // The link is saved before emitting, so recreation restores the newest value.
    savedStateHandle["state:link"] = changedContent
    // Any pending submission flag is cleared along with the new link.
    val updatedField = currentModel.copy(
        linkTextField = currentModel.linkTextField.copy(tracker = changedContent),
        submitting = false
    )
    state.emit(updatedField)
    if (fromShareExtra){
        // A shared link restarts the rest of the form. The reset runs on the io dispatcher after
        // the link state has been emitted, so the new link is already in place.
        viewModelScope.launch(dispatcherProvider.io) { eventChannel.emit(NavigateForward()) }
    }

}
