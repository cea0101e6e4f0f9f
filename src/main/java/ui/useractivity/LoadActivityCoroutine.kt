/*
 * Turns a failed action's error into navigation through the error handler and shows it on the main
 * dispatcher.
 */
package ui.useractivity

import actions.UserAction
import errors.AppError
import kotlinx.coroutines.withContext

internal suspend fun UserActivityListViewModel.handleActionError(error: AppError, action: UserAction) {
    val navigation = errorHandler.handle(error, action)
    withContext(dispatchers.main) {
        showError(navigation)
    }
}
