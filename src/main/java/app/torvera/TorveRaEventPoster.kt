/*
 * When invoked, wraps the one event in Global and writes it to the view model's snackbar flow.
 */
package app.torvera

import app.common.navigation.TorveRaEvent
import kotlinx.coroutines.CoroutineScope

class TorveRaEventPoster(
    private val viewModel: TorveRaViewModel,
    private val event: TorveRaEvent,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.snackbarEventsFlow.value = Global(event)
    }
}
