package app.viewstate

import app.state.GlobalError

/** A screen's content state that says what to show for an error, with a back action and, where it can retry, a retry action. */
interface ContentState {
    fun errorDisplay(error: GlobalError, onBackClicked: () -> Unit): Any

    fun errorDisplayWithRetry(error: GlobalError?, onRetryClicked: (() -> Unit)?, onBackClicked: (() -> Unit)?): Any
}
