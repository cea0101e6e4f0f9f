/*
 * Shows a full error state with a refresh button for recoverable errors only; other errors return
 * early and leave the state unchanged.
 */
package ui.useractivity

import com.tippingcanoe.hukd.R
import display.ButtonState
import display.TextResource
import errordisplay.toErrorContent
import errors.AppError

internal suspend fun UserActivityListViewModel.showRecoverableError(error: AppError) {
    if (!error.isRecoverable()) {
        return
    }
    // The refresh button calls onRefreshClicked, which forces a refresh.
    mutableState.emit(
        ErrorListState(
            error.toErrorContent(),
            ButtonState(TextResource(R.string.empty_button_refresh)) { onRefreshClicked() }
        )
    )
    // Stop any page load still running behind the error state
    pageLoader.loadJob?.cancel()
}
