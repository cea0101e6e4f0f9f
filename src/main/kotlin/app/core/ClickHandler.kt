package app.core

import androidx.lifecycle.viewModelScope
import app.thread.display.ThreadInfo
import kotlinx.coroutines.launch
import presentation.threadlist.ThreadAction
import presentation.threadlist.ThreadListViewModel
import presentation.threadlist.VoteOrSaveCoroutine
import presentation.threadlist.undoHidePinnedHandler

/**
 * The buttons of the thread list's snackbars, by [kind]: 6 is the Undo of PinStateJob's snackbar, which shows the
 * hidden pinned thread [arg] again; 7 the Log in of AuthRequiredJob's, which opens the sign-up and log-in flow for the
 * thread action [arg] that needed a signed-in user.
 */
class ClickHandler(private val kind: Int, private val viewModel: ThreadListViewModel, private val arg: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            6 -> viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.default) {
                viewModel.undoHidePinnedHandler(arg as ThreadInfo)
            }
            else -> viewModel.viewModelScope.launch(block = VoteOrSaveCoroutine(arg as ThreadAction, viewModel))
        }
    }
}
