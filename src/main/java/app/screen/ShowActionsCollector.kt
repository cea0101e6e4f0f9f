/*
 * Maps a global error through the view model's snackbar handler in the given display mode. It
 * posts the resulting UI event to the navigation LiveData, switching to the main dispatcher
 * because LiveData.value is set on the main thread.
 */
package app.screen

import app.state.GlobalError
import events.asUiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowActionsCollector(
    private val viewModel: UserActionListViewModel,
    private val error: GlobalError,
    private val displayMode: ActionsDisplayMode,
) {
    suspend operator fun invoke() {
        val command = asUiEvent(
            viewModel.snackbarActionHandler.mapError(error, displayMode),
        )

        withContext(Dispatchers.Main) {
            viewModel.navigationEventLiveData.value = command
        }
    }
}
