/*
 * Switches to the view model's main dispatcher, then uses TorveRaEventPoster to post the event to
 * the snackbar flow.
 */
package app.torvera

import app.common.navigation.TorveRaEvent
import kotlinx.coroutines.withContext

class TorveRaEventHandler(
    private val viewModel: TorveRaViewModel,
) {
    suspend operator fun invoke(event: TorveRaEvent): Any = withContext(viewModel.dispatcherProvider.main) {
        TorveRaEventPoster(viewModel, event).invoke(this)
    }
}
