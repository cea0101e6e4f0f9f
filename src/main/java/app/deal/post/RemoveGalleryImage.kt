/*
 * Removes a gallery image. onDiscardCover finds the stored item by path and wraps it as a
 * CoverImage. removeGalleryImage then dispatches a removal analytics event if it finds that image
 * in the store, and emits a Delete action to eventsFlow.
 */
package app.deal.post

import app.gallery2.GalleryImageItem
import app.gallery2.CoverSlotContent
import app.gallery2.CoverImage
import app.gallery2.LoadingImage
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.event.AnalyticsEventName
import app.analytics.event.AnalyticsParam
import app.gallery4.Delete

private suspend fun MerchantFormViewModel.removeGalleryImage(image: CoverSlotContent) {
    val galleryImageList = result.imageCounter.galleryItemListLocalDataStore.items.value.filterIsInstance<GalleryImageItem>()
    // The item is matched by gallery image equality. The quality param is "true" when either side
    // is under 500, so 800x400 gives "true". The count is the list size read before the Delete is
    // emitted.
    galleryImageList.firstOrNull { image.galleryImage == it.image }?.let { selectedImage ->
        result.analytics.dispatch(
            CompositeTrackingPixelEvent(
                eventName = AnalyticsEventName.THREAD_SUBMISSION_REMOVE_IMAGE,
                params = mapOf(
                    AnalyticsParam.THREAD_SUBMISSION_REMOVE_GALLERY_IMAGE_QUALITY to (selectedImage.image.height < 500 || selectedImage.image.width < 500).toString(),
                    AnalyticsParam.THREAD_SUBMISSION_IMAGE_GALLERY_COUNT to galleryImageList.size.toString()
                ),
                ocularContextScreenName = "thread_submission_full_form_image_gallery"
            )
        )
    }
    // This runs even when no stored item matched, so the delete is emitted without the analytics
    // event.
    eventsFlow.emit(Delete(GalleryImageItem(image.galleryImage)))
}

/** gallery-26: an image tile's delete button (buildFieldModels): removes the stored image with that path. */
suspend fun MerchantFormViewModel.onDiscardCover(path: String?) {
    // A null or unmatched path returns here without removing anything.
    val stored = result.imageCounter.galleryItemListLocalDataStore.items.value.filterIsInstance<GalleryImageItem>()
        .firstOrNull { it.image.path == path } ?: return
    removeGalleryImage(CoverImage(stored.image, LoadingImage(stored.image.id)))
}
