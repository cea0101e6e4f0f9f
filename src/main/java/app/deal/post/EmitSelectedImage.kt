package app.deal.post

import belraro.state.OpenFullscreenImage

/**
 * Opens the given image URL in fullscreen through the one-off commands flow.
 */
private suspend fun MerchantFormViewModel.emitSelectedImage(imageUrl: String) {
    commandsFlow.emit(OpenFullscreenImage(imageUrl))
}
