/*
 * Emits each received screen state into the view model's state flow.
 */
package app.torvera

import app.flow.ScreenState

class TorveRaStateCollector(
    private val viewModel: TorveRaViewModel,
) {
    suspend operator fun invoke(state: ScreenState) {
        viewModel.state.emit(state)
    }
}
