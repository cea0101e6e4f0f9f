/*
 * Prepares suggested-image uploads for a list of URLs, then on success uploads each image under
 * its temp filename.
 */
package app.deal.post

import app.gallery2.SuggestedImageSource
import app.paging2.Success
import app.paging2.Failure
import app.reorder.PrepareUploadImageParams

internal suspend fun MerchantFormViewModel.uploadAllImages(imageUrls: List<String>) {
    val allImages = imageUrls.map { SuggestedImageSource(it) }
    fetchUseCase.prepareUploadImages(
        PrepareUploadImageParams(allImages)
    ).apply {
        when (this) {
            is Success -> {
                // Images and filenames are paired by index, so the success list needs at least as
                // many entries as there were URLs.
                allImages.forEachIndexed { index, image ->
                    mapper.source.uploadItem(image, (value as List<String>)[index])
                }
            }
            is Failure -> {
                value
            }
        }
    }
}
