package app.userprofile

import app.comment.model.ComponentType
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.compose.widgets.toErrorMessageText
import app.flow.Transformer
import app.model.AuthState
import app.state.GlobalError
import com.tippingcanoe.hukd.R
import ui.toResourceReference

/**
 * What the points-and-rewards screen shows under its top bar (PointsAndRewardsViewModel's
 * ScreenState content): loading, the signed-in user's loyalty programme, or an error with a back or
 * refresh button (the shared error handler builds it through [Transformer]).
 */
sealed class PointsAndRewardsContent : Transformer {
    override fun transform(error: GlobalError, onBackClicked: () -> Unit): PointsAndRewardsContent =
        PointsAndRewardsError(errorModel(error, R.string.empty_button_back, onBackClicked))

    override fun combine(error: GlobalError, onBack: () -> Unit, onRetryClicked: () -> Unit): PointsAndRewardsContent =
        PointsAndRewardsError(errorModel(error, R.string.empty_button_refresh, onRetryClicked))

    private fun errorModel(error: GlobalError, buttonText: Int, onClicked: () -> Unit) = ErrorEmptyViewDisplayModel(
        subtitle = error.toErrorMessageText(),
        button = RegularButtonDisplayModel(style = ComponentType.COLORED, text = buttonText.toResourceReference(), onClicked = onClicked),
    )
}

object PointsAndRewardsLoading : PointsAndRewardsContent()

/** The stored signed-in user (null when nobody is signed in); its loyaltyProgram holds the tier and points. */
data class PointsAndRewardsLoaded(val user: AuthState?) : PointsAndRewardsContent()

data class PointsAndRewardsError(val content: ErrorEmptyViewDisplayModel) : PointsAndRewardsContent()
