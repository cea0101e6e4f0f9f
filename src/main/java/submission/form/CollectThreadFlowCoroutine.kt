/*
 * Emits a global error, wrapped as an edit-error event.
 */
package submission.form

import actions2.HandleEditError
import app.state.GlobalError

private suspend fun SubmissionFormViewModel.collectThreadFlow(globalError: GlobalError) {
    _eventFlow.emit(HandleEditError(globalError))
}
