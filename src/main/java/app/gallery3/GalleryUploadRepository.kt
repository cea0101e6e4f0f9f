/*
 * Keeps a local list of gallery items in step with uploads and with the images stored for a
 * thread. syncUploads reads a thread's saved image slots, converts each to a GalleryImageItem and
 * adds them to the item store. uploadItem sends one image to the remote store: on success it
 * inserts the returned image under the given id, and on failure it removes that id's entry. Every
 * method reports through AbstractTask as Success or Failure. Item-store failures are wrapped in
 * GenericError after their value is cast to GlobalError.
 */
package app.gallery3

import app.database.DataSourceRepository
import app.database.toDomainList
import app.gallery2.GalleryImage
import app.gallery2.GalleryImageItem
import app.gallery2.ImageSource
import app.ids.LongId
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.store.ItemStore
import app.state.GlobalError
import app.thread.images.ThreadImageSlot
import conversion.toEntityModel
import feedback.errors.GenericError
import safecall.readSafely

class GalleryUploadRepository(
    private val uploadRemoteDataStore: UploadRemoteDataStore,
    val galleryItemListLocalDataStore: ItemStore,
    private val threadLocalDataStore: DataSourceRepository
) {
    /**
     * Removes the item at index rather than reading it, and passes the store's result through; a
     * Failure whose value is not a GlobalError makes the cast throw.
     */
    suspend fun fetchGalleryItems(index: Int): AbstractTask {
        val removed = galleryItemListLocalDataStore.removeAt(index)
        return when (removed) {
            is Failure -> Failure(GenericError(removed.value as GlobalError))
            is Success -> removed
        }
    }

    suspend fun syncUploads(fieldId: LongId?): AbstractTask {
        // With no field id nothing is loaded, and the store's current items come back unchanged.
        if (fieldId == null) {
            return Success(galleryItemListLocalDataStore.items)
        }
        val imagesResult = threadLocalDataStore.readSafely(threadLocalDataStore.client.io) {
            richContentDao2.load(fieldId.value).toDomainList()
        }
        return when (imagesResult) {
            is Failure -> {
                Success(galleryItemListLocalDataStore.items)
            }
            is Success -> {
                val images = (imagesResult.value as List<ThreadImageSlot>).map { entry ->
                    GalleryImageItem(entry.toEntityModel())
                }
                // On success the caller gets the store's items holder, not the converted list.
                val addResult = galleryItemListLocalDataStore.addAll(images)
                when (addResult) {
                    is Failure -> addResult
                    is Success -> Success(galleryItemListLocalDataStore.items)
                }
            }
        }
    }

    fun getUploadItems(): ArrayList<GalleryImageItem> {
        val items = galleryItemListLocalDataStore.items.value
        // Entries of any other type are dropped; the result is a new list each call.
        return ArrayList(items.filter { it is GalleryImageItem }.map { it as GalleryImageItem })
    }

    suspend fun uploadItem(imageToUpload: ImageSource, imageId: String): AbstractTask {
        val result = uploadRemoteDataStore.uploadFile(imageToUpload)
        return when (result) {
            is Failure -> {
                // Upload failure also drops the local entry under imageId, then returns the remote
                // error unwrapped.
                galleryItemListLocalDataStore.removeById(imageId)
                return Failure(result.value)
            }
            is Success -> {
                val imageItem = GalleryImageItem(result.value as GalleryImage)
                // On success the caller gets the new item itself, not the store's list.
                val insertResult = galleryItemListLocalDataStore.insert(imageItem, imageId)
                when (insertResult) {
                    is Failure -> Failure(GenericError(insertResult.value as GlobalError))
                    is Success -> Success(imageItem)
                }
            }
        }
    }
}
