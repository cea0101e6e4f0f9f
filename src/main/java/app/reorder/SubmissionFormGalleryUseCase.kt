package app.reorder

import app.gallery2.CoverSlot
import app.gallery2.GalleryImageItem
import app.gallery2.GalleryItem
import app.gallery2.ImageWithLoading
import app.gallery2.LoadingImage
import app.gallery3.GalleryUploadRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SubmissionFormGalleryUseCase(
    private val repository: GalleryUploadRepository,
    private val dataSource: ImageListMapper
) {
    
    /**
     * A failed lookup never throws from here. It becomes a flow that emits one Failure and
     * completes; success values are each wrapped in Success.
     */
    suspend fun getSubmissionFormGallery(params: GetSubmissionFormGalleryParam): Flow<AbstractTask> {
        val galleryResult = repository.syncUploads(params.threadId)
        return when (galleryResult) {
            // Each stored item as its tile: an uploaded image, or the loader of an upload under way.
            is Success -> (galleryResult.value as Flow<List<GalleryItem>>).map { items ->
                Success(items.map<GalleryItem, CoverSlot> { if (it is GalleryImageItem) ImageWithLoading(it.image, LoadingImage(it.id)) else LoadingImage(it.id) })
            }

            // Surface the error as a single-item flow
            is Failure -> flow<AbstractTask> { emit(Failure(galleryResult.value)) }
        }
    }
}
