/*
 * Passes every picker image result straight to the add-picture view model, without filtering.
 */
package drareren

import app.lorlaza.picker.PickerImageResult

class ImageResultCollector(
    private val fragment: BelraRoFormFragment,
) : suspend (PickerImageResult) -> Unit {
    override suspend fun invoke(imageResultCommand: PickerImageResult) {
        fragment.addPictureMethodViewModel.handleImageResult(imageResultCommand)

    }
}
