package app.deal.post

import app.gallery4.AddGalleryItem
import app.gallery2.GalleryImage
import app.gallery2.GalleryImageItem
import app.images.toImageArrayList
import kotlinx.coroutines.withContext

internal suspend fun BelraRoFormViewModel.submitImages(
    images: List<GalleryImage>,
    viewModel: BelraRoFormViewModel,
    onComplete: () -> Unit,
) {
    // Images are handed to the use case one after another.
    images.toImageArrayList().map { img ->
        viewModel.actionOnGalleryImageUseCase.dispatch(AddGalleryItem(GalleryImageItem(img)))
    }
    // onComplete runs on the main dispatcher, and only after every image has been dispatched.
    withContext(viewModel.coroutineDispatcherProvider.main) {
        onComplete()
    }
}
