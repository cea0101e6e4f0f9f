/*
 * Wraps the view model's stateHandler as a suspend callback that forwards each ScreenState.
 */
package app.threaddetail

import app.flow.ScreenState
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2

fun forwardScreenState(viewModel: ThreadDetailViewModel2): suspend (ScreenState) -> Unit = { state ->
    viewModel.stateHandler(state)
}
