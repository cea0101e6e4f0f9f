package app.deal.post

import app.gallery2.CoverSlotContent
import belraro.state.OpenFullscreenImage

/**
 * Opens the given image URL in fullscreen through the one-off commands flow.
 */
private suspend fun MerchantFormViewModel.emitSelectedImage(imageUrl: String) {
    commandsFlow.emit(OpenFullscreenImage(imageUrl))
}

/** gallery-26: an image tile's click (buildFieldModels): its image in fullscreen. */
suspend fun MerchantFormViewModel.onCoverClicked(cover: CoverSlotContent) = emitSelectedImage(cover.galleryImage.url)
