/*
 * Routes a single callback to one of several view-model actions, chosen by callbackKind. Kind 0
 * publishes a ThreadAction to openActions, and kind 1 reloads the list with the current criteria
 * and a boolean flag. Kind 2 runs handleAction off the main thread, and any other kind retries
 * only when given an ActionState with ordinal 0.
 */
package presentation.threadlist

import androidx.lifecycle.viewModelScope
import app.model.ActionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionCommandHandler(
    private val viewModel: ThreadListViewModel,
    private val callbackKind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (callbackKind) {
            0 -> viewModel.openActions.value = it as ThreadAction
            1 -> viewModel.showThreadListWithDefaults(viewModel.criteria, it as Boolean)
            2 -> {
                val action = it as ThreadEvent
                // The launch sits in viewModelScope on Dispatchers.Default, so the work is
                // cancelled along with the view model and does not block the caller.
                viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.handleAction(action) }
            }
            else -> {
                // Every other ActionState ordinal is ignored.
                when ((it as ActionState).ordinal.toInt()) {
                    0 -> viewModel.retryAfterError()
                    else -> Unit
                }
            }
        }
    }
}
