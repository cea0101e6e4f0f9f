/*
 * Turns the uploaded images now in the store into tiles, each paired with a loading item, and
 * drops every other kind of item.
 */
package app.reorder

import app.gallery2.GalleryImageItem
import app.gallery2.ImageWithLoading
import app.gallery2.LoadingImage
import app.gallery3.GalleryUploadRepository

class SubmissionImageMapper(
    private val submissionFormGalleryImageListRepository: GalleryUploadRepository
) {
    // Pairs each uploaded image with a loading item carrying the same id
    fun toImageItems(): ArrayList<ImageWithLoading> {
        // Reads items.value once per call, so the result is a snapshot, and presizes the ArrayList
        // to the upload count.
        return submissionFormGalleryImageListRepository.galleryItemListLocalDataStore.items.value.filterIsInstance<GalleryImageItem>().let { uploads ->
            uploads.mapTo(ArrayList<ImageWithLoading>(uploads.size)) {
                ImageWithLoading(
                    galleryImage = it.image,
                    loadingImage = LoadingImage(it.image.id)
                )
            }
        }
    }
}
