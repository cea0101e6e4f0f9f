/*
 * Routes each gallery action to one change in the repository's local item store: an add wraps its
 * single item in a one-element list for addAll, a delete removes that item, a reorder moves by
 * index, and a reset clears the store.
 */
package app.reorder

import app.gallery3.GalleryUploadRepository
import app.gallery4.Add
import app.gallery4.Delete
import app.gallery4.GalleryAction
import app.gallery4.ReorderAction
import app.gallery4.ResetAction

/**
 * Keeps no state of its own, so every effect lands in the shared store.
 */
class ImageListActionRouter(
    private val submissionFormGalleryImageListRepository: GalleryUploadRepository
) {
    
    // Action dispatcher
    suspend fun dispatch(action: GalleryAction) = when (action) {
        is Add -> submissionFormGalleryImageListRepository.galleryItemListLocalDataStore.addAll(listOf(action.galleryItem))
        is Delete -> submissionFormGalleryImageListRepository.galleryItemListLocalDataStore.remove(action.galleryItem)
        is ReorderAction -> submissionFormGalleryImageListRepository.galleryItemListLocalDataStore.move(action.fromIndex, action.toIndex)
        is ResetAction -> submissionFormGalleryImageListRepository.galleryItemListLocalDataStore.clear()
    }
}
