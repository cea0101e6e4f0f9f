/*
 * Sends an Add action for each submitted image to the gallery action router. After every dispatch
 * has returned, onComplete runs on the main dispatcher.
 */
package app.deal.post

import app.gallery4.Add
import com.pelnono.presentation.belraro.model.ThreadGalleryImage
import app.gallery2.GalleryImageItem
import app.images.toImageArrayList
import kotlinx.coroutines.withContext

internal suspend fun BelraRoFormViewModel.submitImages(
    images: List<ThreadGalleryImage>,
    viewModel: BelraRoFormViewModel,
    onComplete: () -> Unit,
) {
    // Images are handed to the use case one after another.
    images.toImageArrayList().map { img ->
        viewModel.actionOnGalleryImageUseCase.dispatch(Add(GalleryImageItem(img)))
    }
    // onComplete runs exactly once, even when the image list is empty.
    withContext(viewModel.coroutineDispatcherProvider.main) {
        onComplete()
    }
}
