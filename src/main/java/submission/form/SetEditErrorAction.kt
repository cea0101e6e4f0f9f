/*
 * Records an edit error in saved state, then replaces the current PageState with an ErrorState
 * carrying its thread type and header. Any other state type throws on the cast.
 */
package submission.form

import app.state.GlobalError
import app.submission.state.ErrorState
import app.submission.state.PageState

/**
 * Set the state as edit error
 */
internal suspend fun ThreadFormViewModel.SetEditErrorAction(error: GlobalError) {
    savedStateHandle["state:edit_error"] = true
    state.emit(
        ErrorState(
            threadType = (state.value as PageState).threadType,
            header = (state.value as PageState).header,
            isLoading = false,
            globalError = error
        )
    )
}
