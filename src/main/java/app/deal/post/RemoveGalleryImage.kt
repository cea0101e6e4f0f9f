package app.deal.post

import app.gallery2.GalleryImageItem
import app.gallery2.CoverSlotContent
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.event.AnalyticsEventName
import app.analytics.event.EventParamName
import app.gallery4.DeleteGalleryItem

/**
 * Tracking only fires when the image is still in the gallery store; the delete event is emitted
 * either way.
 */
private suspend fun MerchantFormViewModel.removeGalleryImage(image: CoverSlotContent) {
    val galleryImageList = result.galleryStore.getImages()
    // Quality flag is true when either side is under 500 pixels, e.g. 480x900 counts as low
    // quality.
    galleryImageList.firstOrNull { image.galleryImage == it.image }?.let { selectedImage ->
        result.analytics.track(
            CompositeTrackingPixelEvent(
                name = AnalyticsEventName.THREAD_SUBMISSION_REMOVE_IMAGE,
                parameters = mapOf(
                    EventParamName.THREAD_SUBMISSION_REMOVE_GALLERY_IMAGE_QUALITY to (selectedImage.image.height < 500 || selectedImage.image.width < 500).toString(),
                    EventParamName.THREAD_SUBMISSION_IMAGE_GALLERY_COUNT to galleryImageList.size.toString()
                ),
                subcategory = "thread_submission_full_form_image_gallery"
            )
        )
    }
    eventsFlow.emit(DeleteGalleryItem(GalleryImageItem(image.galleryImage)))
}
