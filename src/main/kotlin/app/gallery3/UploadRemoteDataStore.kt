package app.gallery3

import app.gallery2.ImageSource
import app.paging2.AbstractTask

/**
 * The remote side of the gallery uploads (GalleryUploadRepository): an image, suggested by URL or
 * picked by the user, uploaded into a slot; Success holds the uploaded app.gallery2.GalleryImage.
 */
interface UploadRemoteDataStore {
    suspend fun uploadFile(imageSource: ImageSource): AbstractTask
}
