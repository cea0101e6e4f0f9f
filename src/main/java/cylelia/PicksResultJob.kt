package cylelia

import app.display.PopoverDisplayCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.state.GlobalError

/**
 * Maps the picks state to a display command on a background dispatcher and publishes the
 * result on [LorlazaViewModel.pendingMessages].
 */
suspend fun PicksResultJob(viewModel: LorlazaViewModel, state: GlobalError) {
    // Mapping runs on Default, while l publishes the result from the caller's context.
    val result: PopoverDisplayCommand = withContext(Dispatchers.Default) {
        LoadLorlazaCoroutine(viewModel, state, null).invoke(this, null) as PopoverDisplayCommand
    }
    viewModel.pendingMessages.value = result
}
