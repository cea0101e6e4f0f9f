/*
 * Suspending collector for the gallery events of BelraRoFormFragment. It opens a full-screen
 * image, offers a choice of how to add a picture, or leaves the screen once a draft is saved. Any
 * other GalleryAction is ignored.
 */
package drareren

import belraro.state.GalleryAction
import belraro.state.DraftSaved
import belraro.state.OpenImagePicker
import belraro.state.OpenFullscreenImage
import styling.CardStyler

class ImageListEventCollector(
    private val fragment: BelraRoFormFragment,
) : suspend (GalleryAction) -> Unit {
    override suspend fun invoke(event: GalleryAction) {
        if (event is OpenFullscreenImage) {
            CardStyler.openFullscreenImage(fragment.requireContext(), event.imageUrl)
        } else if (event is OpenImagePicker) {
            // FormActionCallback index 4 takes a photo and index 3 opens the gallery;
            // selectAddPictureMethod takes the photo action first.
            val takePhotoAction = FormActionCallback(fragment, 4)
            val pickFromGalleryAction = FormActionCallback(fragment, 3)
            fragment.addPictureMethodViewModel.selectAddPictureMethod(takePhotoAction, pickFromGalleryAction)
        } else if (event is DraftSaved) {
            // Pops the parent manager's back stack, leaving this form.
            fragment.parentFragmentManager.popBackStack()
        }

    }
}
