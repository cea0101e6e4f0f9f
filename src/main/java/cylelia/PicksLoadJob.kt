package cylelia

import app.paging2.Failure
import app.state.GlobalError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the picks' first page through [LorlazaViewModel.pagedListManager] (newest first, the rows
 * mapped with [LorlazaViewModel.messageToDisplayMapper]'s stable ids); a failed load is passed on
 * to [PicksResultJob].
 */
suspend fun PicksLoadJob(viewModel: LorlazaViewModel) {
    val result = viewModel.pagedListManager.refresh(viewModel.messageToDisplayMapper)
    // PicksResultJob publishes on pendingMessages, so it runs on Main.
    if (result is Failure) {
        withContext(Dispatchers.Main) { PicksResultJob(viewModel, result.value as GlobalError) }
    }
}
