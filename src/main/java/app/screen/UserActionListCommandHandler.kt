/*
 * Routes callback values to UserActionListViewModel by kind: 0 treats the value as a LoadState,
 * and any other kind treats it as a ScreenCommand handled in a coroutine on the main dispatcher.
 */
package app.screen

import androidx.lifecycle.viewModelScope
import app.load.LoadState
import kotlinx.coroutines.launch

class UserActionListCommandHandler(
    val viewModel: UserActionListViewModel,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val state = param as LoadState
                // Only the first declared LoadState constant (ordinal 0) triggers loadMore(false);
                // other states are ignored.
                if (state.ordinal == 0) {
                    viewModel.loadMore(false)
                }
            }
            else -> {
                val command = param as ScreenCommand
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.main) {
                    viewModel.handleCommand(command)
                }
            }
        }
    }
}
