/*
 * Roots the sealed profile UI state hierarchy and, through Transformer, turns a GlobalError into
 * an ErrorState. combine builds a retry screen whose title depends on the error type and whose
 * refresh button calls reloadData. transform builds a screen with no title whose button calls
 * onBackClicked. Both take the subtitle from the error's own message text.
 */
package app.userprofile

import app.comment.model.ComponentType
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.display.ResourceId
import app.compose.widgets.toErrorMessageText
import app.flow.Transformer
import app.state.GlobalError
import app.state.NetworkError
import com.tippingcanoe.hukd.R

sealed class ProfileUiStateFactory : Transformer {
    override fun combine(error: GlobalError, onDismissed: () -> Unit, reloadData: () -> Unit): ProfileUiStateFactory {
        // A NetworkError gets the network title and every other error the generic one; both use
        // the refresh button text.
        val (title, actionTitle) = when (error) {
            is NetworkError -> R.string.empty_title_network_error to R.string.empty_button_refresh

            else -> R.string.empty_title_error to R.string.empty_button_refresh
        }
        return ErrorState(
            ErrorEmptyViewDisplayModel(
                title = ResourceId(title),
                subtitle = error.toErrorMessageText(),
                button = RegularButtonDisplayModel(
                    style = ComponentType.COLORED,
                    text = ResourceId(actionTitle),
                    onClicked = reloadData
                ),
            )
        )
    }

    override fun transform(error: GlobalError, onBackClicked: () -> Unit): ProfileUiStateFactory = ErrorState(
        ErrorEmptyViewDisplayModel(
            subtitle = error.toErrorMessageText(),
            button = RegularButtonDisplayModel(
                style = ComponentType.COLORED,
                text = ResourceId(R.string.empty_button_back),
                onClicked = onBackClicked
            ),
        )
    )
}
