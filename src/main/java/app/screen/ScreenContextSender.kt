/*
 * Builds an OpenMssu2 UI event carrying the view model's screen name and user id context. It then
 * hands the event, on the main dispatcher, to ScreenDismissContinuation.
 */
package app.screen

import app.common.navigation.OpenMssu2
import events.asUiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScreenContextSender(
    private val viewModel: UserActionListViewModel,
) {
    suspend operator fun invoke() {
        val event = asUiEvent(OpenMssu2(viewModel.buildOcularContext()))

        withContext(Dispatchers.Main) {
            ScreenDismissContinuation(viewModel, event, null).invokeSuspend(Unit)
        }
    }
}
