/*
 * When the global error calls for a full error screen, this emits an Error state into the view
 * model's state flow and then cancels the pagination's current job, if there is one. For any other
 * error it returns without doing anything.
 */
package app.screen

import app.compose.widgets.ComposeSupport
import app.display.RegularItem
import app.display.ResourceId
import app.state.GlobalError
import com.tippingcanoe.hukd.R

class ErrorStateEmitter(
    private val error: GlobalError,
    private val viewModel: UserActionListViewModel,
) {
    suspend operator fun invoke() {
        if (!error.shouldShowErrorScreen()) return

        viewModel.userActionsStateFlow.emit(
            Error(
                subtitle = ComposeSupport.toErrorMessageText(error = error),
                button = RegularItem(
                    label = ResourceId(R.string.empty_button_refresh),
                    onClicked = { viewModel.setUserId(viewModel.userId, true) },
                ),
            ),
        )

        viewModel.pagination.job?.cancel()
    }
}
