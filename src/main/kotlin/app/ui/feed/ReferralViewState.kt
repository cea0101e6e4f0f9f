package app.ui.feed

import app.comment.model.ComponentType
import app.comment.model.CustomEmptyViewDisplayModel
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.compose.widgets.toErrorMessageText
import app.flow.Transformer
import app.state.GlobalError
import com.tippingcanoe.hukd.R
import ui.toResourceReference

/**
 * What the referral offers screen shows: its loading, loaded, empty ([EmptyViewState]) or error
 * ([ErrorViewState]) content. The screen's error handler builds the error form through [Transformer].
 */
sealed class ReferralViewState : Transformer {
    override fun transform(error: GlobalError, onBackClicked: () -> Unit): ReferralViewState =
        ErrorViewState(errorModel(error, R.string.empty_button_back, onBackClicked))

    override fun combine(error: GlobalError, onBack: () -> Unit, onRetryClicked: () -> Unit): ReferralViewState =
        ErrorViewState(errorModel(error, R.string.empty_button_refresh, onRetryClicked))

    private fun errorModel(error: GlobalError, buttonText: Int, onClicked: () -> Unit) = ErrorEmptyViewDisplayModel(
        subtitle = error.toErrorMessageText(),
        button = RegularButtonDisplayModel(style = ComponentType.COLORED, text = buttonText.toResourceReference(), onClicked = onClicked),
    )
}

/** While the signed-in user loads. */
class LoadingViewState : ReferralViewState()

/** The user's referral offers: a view whose button opens their referral codes page on the web. */
data class LoadedViewState(val content: CustomEmptyViewDisplayModel) : ReferralViewState()
