/*
 * Runs the reminder permission check and calls onSnackbarActivateButtonClicked on failure. On
 * success it starts ReminderScheduler in a new Default-dispatcher coroutine, and that scheduler
 * checks the permissions again before saving.
 */
package app.reminder.creation

import androidx.lifecycle.viewModelScope
import app.paging2.Failure
import app.paging2.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReminderStateHandler(private val viewModel: ReminderCreationViewModel) {

    suspend operator fun invoke() {
        when (viewModel.reminderPermissionsChecker.check()) {
            is Failure -> {
                viewModel.onSnackbarActivateButtonClicked()
            }
            is Success -> {
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    ReminderScheduler(viewModel).invoke()
                }
            }
        }
    }
}
