/*
 * Saves the currently selected reminder option once reminderPermissionsChecker allows it. With no
 * selection, or with NO_REMINDER selected, it only emits RecentActivityTooltipModel, then Filter.
 * Otherwise the permission check decides between starting SaveReminderCoroutine and emitting a
 * mapped error command, followed by DestinationLocalDataStore.
 */
package app.reminder.creation

import androidx.lifecycle.viewModelScope
import app.state.GlobalError
import app.paging2.Failure
import app.paging2.Success
import reminder.ReminderOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReminderScheduler(private val viewModel: ReminderCreationViewModel) {

    suspend operator fun invoke() {
        val selectedReminderOption = viewModel.result.value?.find {
            it.selected
        } ?: run {
            viewModel.mutableSnackbarEvents.emit(RecentActivityTooltipModel)

            viewModel.mutableSnackbarEvents.emit(Filter)
            return
        }

        if (selectedReminderOption.reminderOption == ReminderOption.NO_REMINDER) {
            viewModel.mutableSnackbarEvents.emit(RecentActivityTooltipModel)
            viewModel.mutableSnackbarEvents.emit(Filter)
            return
        }

        when (val result = viewModel.reminderPermissionsChecker.check()) {
            is Success -> {
                // The save runs in its own coroutine on the Default dispatcher, so invoke returns
                // before the save finishes, and the save is cancelled along with the view model
                // scope.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    SaveReminderCoroutine(selectedReminderOption, viewModel).run()
                }
            }
            is Failure -> {
                val sb = viewModel.snackbarActions.mapError(result.value as GlobalError, GalleryContinuation.SAVE_THREAD)
                viewModel.mutableNavigationEvents.emit(CommandEvent(sb))
                viewModel.mutableNavigationEvents.emit(DestinationLocalDataStore)
            }

        }
    }

}
