/*
 * Turns picker selections into UserProvidedImageSource items and submits them to the fragment's
 * view model; only ImagePicked events are handled. A single-uri result is submitted only when its
 * uri is non-null, while a list result is filtered and then always submitted.
 */
package drareren

import app.lorlaza.picker.ImagePicked
import app.lorlaza.picker.PickerImageList
import app.lorlaza.picker.PickerImageUris
import app.lorlaza.picker.PickerImages
import app.gallery2.UserProvidedImageSource

class PickedImagesCollector(
    private val fragment: BelraRoFormFragment,
) : suspend (PickerImages) -> Unit {
    override suspend fun invoke(event: PickerImages) {
        if (event is ImagePicked) {
            val result = event.result
            if (result is PickerImageUris) {
                // A null uri leads to no call at all, unlike the list case below.
                result.uri?.let {
                    fragment.viewModel.submitMerchants(listOf(UserProvidedImageSource(it)))
                }

            } else if (result is PickerImageList) {
                val viewModel = fragment.viewModel
                // Uris without a path are dropped; an empty list still calls submitMerchants with no
                // images.
                viewModel.submitMerchants(result.uris.filter { it.path != null }.map {
                    // toString keeps the whole uri text, scheme included, not only the path
                    // checked above.
                    UserProvidedImageSource(
                        it.toString()
                    )
                })

            }
        }

    }
}
