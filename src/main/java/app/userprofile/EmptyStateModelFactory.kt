/*
 * Turns a GlobalError into an ErrorLoyaltyState that wraps an ErrorEmptyViewDisplayModel, in one
 * of two forms. combine builds a titled view with a colored refresh button. transform builds an
 * untitled view with a colored back button. In both, the subtitle comes from the error's
 * toErrorMessageText.
 */
package app.userprofile

import app.comment.model.ComponentType
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.display.ClickAction
import app.display.ResourceId
import app.flow.Transformer
import app.state.GlobalError
import app.state.NetworkError
import app.compose.widgets.toErrorMessageText
import com.tippingcanoe.hukd.R

/**
 * Subclasses decide which menu items show; both builders below wrap their result in
 * ErrorLoyaltyState.
 */
abstract class EmptyStateModelFactory :
    Transformer {

    abstract val isUnignoreUserMenuItemVisible: Boolean
    abstract val isReportUserMenuItemVisible: Boolean
    abstract val isIgnoreUserMenuItemVisible: Boolean

    override fun combine(error: GlobalError, onBackClicked: ClickAction, onRefreshClicked: ClickAction): Any {
        // A NetworkError gets the network-specific title string, and every other GlobalError
        // subtype gets the generic error title; the value is passed as the view's title, not as an
        // image.
        val image = when (error) {
            is NetworkError -> ResourceId(R.string.empty_title_network_error)
            else -> ResourceId(R.string.empty_title_error)
        }
        return ErrorLoyaltyState(
            ErrorEmptyViewDisplayModel(
                title = image,
                subtitle = error.toErrorMessageText(),
                button = RegularButtonDisplayModel(
                    onClicked = onRefreshClicked,
                    text = ResourceId(R.string.empty_button_refresh),
                    icon = null,
                    style = ComponentType.COLORED

                )
            )
        )
    }

    /**
     * No title argument is given here, so the view model's own default for title applies, and the
     * single button calls onBackClicked instead of offering a refresh.
     */
    override fun transform(error: GlobalError, onBackClicked: ClickAction): Any {
        return ErrorLoyaltyState(
            ErrorEmptyViewDisplayModel(
                subtitle = error.toErrorMessageText(),
                button = RegularButtonDisplayModel(
                    text = ResourceId(R.string.empty_button_back),
                    icon = null,
                    onClicked = onBackClicked,
                    style = ComponentType.COLORED
                )
            )
        )
    }
}
