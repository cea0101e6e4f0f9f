/*
 * Runs the check-activity use case and reports the outcome on the main dispatcher: success calls
 * onActivityChecked, and failure goes to the shared action error handler with SHOW_ACTIONS.
 */
package ui.useractivity

import kotlinx.coroutines.withContext
import app.paging2.Failure
import app.paging2.Success

internal suspend fun UserActivityListViewModel.checkActivity() {
    when (val result = checkActivityUseCase(Unit)) {
        is Success -> withContext(dispatchers.main) {
            onActivityChecked()
        }
        is Failure -> withContext(dispatchers.main) {
            handleActionError(result.error, UserActivityActionState.SHOW_ACTIONS)
        }
    }
}
