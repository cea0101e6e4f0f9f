/*
 * Restores the thread form from a saved bundle. The link, voucher code and thread id are copied
 * into the saved-state handle, and the handle is marked as initialised. The form state is then
 * rebuilt from the handle for the current thread type and emitted.
 */
package submission.form

import android.os.Bundle

import com.pelnono.presentation.submissionform.model.StringChangedTracker

import extensions.getParcelableCompat
import extensions.getLongOrNull
import formrestore.restoreThreadForm
import formrestore.toFormState
import app.submission.state.InitialState

internal suspend fun RestoreStateLambda(viewModel: ThreadFormViewModel, savedState: Bundle) {
    // Nothing is restored unless the form is still in its initial state.
    val initialState = viewModel.state.value as? InitialState ?: return
    val link = savedState.getParcelableCompat("state:link", StringChangedTracker::class.java)
    val code = savedState.getParcelableCompat("state:voucher_code", StringChangedTracker::class.java)
    viewModel.savedStateHandle["state:link"] = link
    viewModel.savedStateHandle["state:voucher_code"] = code
    viewModel.savedStateHandle["state:has_init_once"] = true
    viewModel.savedStateHandle["state:thread_id"] = savedState.getLongOrNull("state:thread_id")

    val threadType = initialState.threadType
    // Runs after the handle writes, so the rebuilt state includes the restored values.
    val restoredState = viewModel.savedStateHandle.restoreThreadForm(threadType).toFormState(threadType)
    viewModel.state.emit(restoredState)
}
