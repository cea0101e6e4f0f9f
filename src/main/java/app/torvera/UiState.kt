/*
 * Base of the screen states, with two ways to turn a GlobalError into an ErrorState. transform
 * builds an error with only a subtitle and a back button. combine adds a title and a refresh
 * button wired to the retry callback.
 */
package app.torvera

import com.tippingcanoe.hukd.R
import app.comment.model.ComponentType
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.state.GlobalError
import app.state.NetworkError
import app.compose.widgets.toErrorMessageText
import app.flow.Transformer
import ui.toResourceReference

/**
 * Every subclass inherits both builders. combine ignores onBack and uses the network title only
 * when the error is a NetworkError; otherwise it uses the generic error title.
 */
sealed class UiState : Transformer {
    /**
     * Error state with a back button.
     */
    override fun transform(error: GlobalError, onBackClicked: () -> Unit): UiState = ErrorState(
        content = ErrorEmptyViewDisplayModel(
            subtitle = error.toErrorMessageText(),
            button = RegularButtonDisplayModel(
                style = ComponentType.COLORED,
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
            subtitle = error.toErrorMessageText(),
            button = RegularButtonDisplayModel(
                style = ComponentType.COLORED,
                text = R.string.empty_button_refresh.toResourceReference(),
                onClicked = onRetryClicked
            )
        )
    )
}
