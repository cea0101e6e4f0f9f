package app.torvera

import com.tippingcanoe.hukd.R
import app.comment.model.ComponentType
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.state.GlobalError
import errors.NetworkError
import messages.toErrorMessageText
import screenstate.ErrorStateFactory
import ui.toResourceReference

/**
 * Builds the error states the shared error handling shows on this screen.
 */
sealed class UiState : ErrorStateFactory<UiState> {
    /**
     * Error state with a back button.
     */
    override fun transform(error: GlobalError, onBackClicked: () -> Unit): UiState = ErrorState(
        content = ErrorEmptyViewDisplayModel(
            message = error.toErrorMessageText(),
            button = RegularButtonDisplayModel(
                type = ComponentType.COLORED,
                text = R.string.empty_button_back.toResourceReference(),
                onClicked = onBackClicked
            )
        )
    )

    /**
     * Error state with a title and a refresh button.
     */
    override fun combine(error: GlobalError, onBack: () -> Unit, onRetryClicked: () -> Unit): UiState = ErrorState(
        content = ErrorEmptyViewDisplayModel(
            title = if (error is NetworkError) R.string.empty_title_network_error.toResourceReference() else R.string.empty_title_error.toResourceReference(),
            message = error.toErrorMessageText(),
            button = RegularButtonDisplayModel(
                type = ComponentType.COLORED,
                text = R.string.empty_button_refresh.toResourceReference(),
                onClicked = onRetryClicked
            )
        )
    )
}
