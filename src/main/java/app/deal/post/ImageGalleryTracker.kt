/*
 * Dispatches analytics events for the submission form's image gallery: add-image clicks, image
 * moves and image-warning views. Each method first asks the gallery repository's local item store
 * for the current item count. It then sends a CompositeTrackingPixelEvent carrying that count
 * under the shared image-gallery screen name. The class keeps no state beyond its two injected
 * collaborators, so the methods can be called in any order.
 */
package app.deal.post

import app.analytics.event.AnalyticsEventName
import app.analytics.event.AnalyticsParam
import app.analytics.event.CompositeTrackingPixelEvent
import app.gallery3.GalleryUploadRepository
import app.tracking.EventTracker
import result.getOrDefault

class ImageGalleryTracker(
    val analytics: EventTracker,
    val imageCounter: GalleryUploadRepository
) {
    /**
     * Tracks a click on the add-image button together with the current gallery size.
     */
    suspend fun logAddImageClick() {
        // The count is read afresh on every call, so it reflects the locally stored gallery at the
        // moment of the click.
        val countTask = imageCounter.galleryItemListLocalDataStore.count()

        // 'valueOrNull' unwraps the result, or returns null
        val count = countTask.getOrDefault<Any?>(null)?.toString()

        // Without a count the click is dropped silently, so no event is ever sent without the
        // gallery size.
        if (count != null) {
            val params = mapOf(
                AnalyticsParam.THREAD_SUBMISSION_IMAGE_GALLERY_COUNT to count
            )

            analytics.dispatch(
                CompositeTrackingPixelEvent(
                    eventName = AnalyticsEventName.THREAD_SUBMISSION_FULL_FORM_CLICK_ADD_IMAGE,
                    params = params,
                    ocularContextScreenName = "thread_submission_full_form_image_gallery"
                )
            )
        }
    }

    /**
     * Tracks when a user moves an image in the gallery.
     */
    suspend fun logMoveImage(fromIndex: Int, toIndex: Int) {
        val countTask = imageCounter.galleryItemListLocalDataStore.count()

        // 'valueOrNull' unwraps the result, or returns null
        val count = countTask.getOrDefault<Any?>(null)?.toString()

        if (count != null) {
            // Indices are sent as strings next to the count: a move from index 0 to index 2 in a
            // gallery of 5 sends "0", "2" and "5".
            val params = mapOf(
                AnalyticsParam.THREAD_SUBMISSION_MOVE_GALLERY_IMAGE_FROM to fromIndex.toString(),
                AnalyticsParam.THREAD_SUBMISSION_MOVE_GALLERY_IMAGE_TO to toIndex.toString(),
                AnalyticsParam.THREAD_SUBMISSION_IMAGE_GALLERY_COUNT to count
            )

            analytics.dispatch(
                CompositeTrackingPixelEvent(
                    eventName = AnalyticsEventName.THREAD_SUBMISSION_MOVE_IMAGE,
                    params = params,
                    ocularContextScreenName = "thread_submission_full_form_image_gallery"
                )
            )
        }
    }

    /**
     * Tracks that an image warning was viewed.
     */
    suspend fun logViewImageWarning() {
        val countTask = imageCounter.galleryItemListLocalDataStore.count()

        // 'valueOrNull' unwraps the result, or returns null
        val count = countTask.getOrDefault<Any?>(null)?.toString()

        // As in the other methods, a missing count means the warning view goes unrecorded.
        if (count != null) {
            val params = mapOf(
                AnalyticsParam.THREAD_SUBMISSION_IMAGE_GALLERY_COUNT to count
            )

            analytics.dispatch(
                CompositeTrackingPixelEvent(
                    eventName = AnalyticsEventName.THREAD_SUBMISSION_VIEW_IMAGE_WARNING,
                    params = params,
                    ocularContextScreenName = "thread_submission_full_form_image_gallery"
                )
            )
        }
    }
}
