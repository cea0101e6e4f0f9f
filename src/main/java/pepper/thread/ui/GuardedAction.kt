/*
 * Wraps an action as a callable that clears focus and then runs the action, unless the initial
 * state reports a submission in progress.
 */
package pepper.thread.ui

import androidx.compose.ui.focus.FocusManager
import app.submission.state.InitialState

class GuardedAction(
    private val state: InitialState,
    private val focusManager: FocusManager,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Does nothing while the form is being submitted
        if (!state.submitting) {
            focusManager.clearFocus()
            action()
        }
    }
}
