package app.reorder

import app.gallery2.LoaderItem
import app.gallery3.GalleryUploadRepository
import app.paging2.AbstractTask
import app.paging2.Success
import java.util.UUID

/**
 * Use case for preparing and saving upload image items to the gallery.
 * Creates a loader item with a fresh id for each ImageSource item and saves them
 * through the repository, returning the generated ids.
 */
class PrepareUploadImageUseCase(
  private val repository: GalleryUploadRepository
) {

  /**
   * Ids are returned in input order, one per source, so callers can match each id to its source by
   * position.
   */
  suspend fun prepareUploadImages(params: PrepareUploadImageParams): AbstractTask {
    // 1. Create a loader item per input item
    val items = mutableListOf<LoaderItem>()
    val imageId = mutableListOf<String>()


    // The source's contents are not used here; each entry only reserves a new random id.
    params.items.forEach { imageSource ->
      val id = UUID.randomUUID().toString()
      items.add(LoaderItem(id))
      imageId.add(id)
    }

    // 2. Save the loader items
    repository.galleryItemListLocalDataStore.addAll(items)
    // Always reports Success, including for an empty input, which still calls addAll with an empty
    // list.
    return Success(imageId)
  }
}
