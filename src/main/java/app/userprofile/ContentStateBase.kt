/*
 * Base content state whose two error displays both return EmptyContent, ignoring the error and
 * every callback; being final, subclasses such as LoadedState2 cannot change this.
 */
package app.userprofile

import app.state.GlobalError
import app.viewstate.ContentState

abstract class ContentStateBase : ContentState {
  final override fun errorDisplay(error: GlobalError, onBackClicked: () -> Unit): Any = EmptyContent

  final override fun errorDisplayWithRetry(
    error: GlobalError?,
    onRetryClicked: (() -> Unit)?,
    onBackClicked: (() -> Unit)?
  ): Any = EmptyContent
}
