package app.deal.post

import belraro.state.ReloadItems

/**
 * Logs the add-image click, then asks the screen to reload its items.
 */
class ReloadItemsLambda(
    private val viewModel: DealThreadPostViewModel
) {
    /**
     * Tracking runs first; because it suspends while counting images, the reload event is emitted
     * only after that finishes.
     */
    suspend operator fun invoke() {
        // Analytics track uses viewModel.settings
        viewModel.settings.logAddImageClick()

        // Events emit uses viewModel.events
        viewModel.events.emit(ReloadItems)
    }
}
