package app.customicon.coroutines

import app.comment.model.ComponentType
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.compose.widgets.toErrorMessageText
import app.flow.Transformer
import app.state.GlobalError
import com.tippingcanoe.hukd.R
import ui.toResourceReference

/**
 * What the custom app icon screen shows: the loading list, the loaded list or the error model (the shared error
 * handler builds the error through [Transformer], with a back or retry button).
 */
sealed interface CustomAppIconViewState : Transformer {
  val content: Any

  override fun transform(error: GlobalError, onBackClicked: () -> Unit): CustomAppIconViewState =
    ErrorViewState(errorModel(error, R.string.empty_button_back, onBackClicked))

  override fun combine(error: GlobalError, onBack: () -> Unit, onRetryClicked: () -> Unit): CustomAppIconViewState =
    ErrorViewState(errorModel(error, R.string.empty_button_refresh, onRetryClicked))

  private fun errorModel(error: GlobalError, buttonText: Int, onClicked: () -> Unit) = ErrorEmptyViewDisplayModel(
    subtitle = error.toErrorMessageText(),
    button = RegularButtonDisplayModel(style = ComponentType.COLORED, text = buttonText.toResourceReference(), onClicked = onClicked),
  )
}
