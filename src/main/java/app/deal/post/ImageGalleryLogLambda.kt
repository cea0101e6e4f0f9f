/*
 * Sends a screen-view analytics event for the submission form's image gallery, tagged with the
 * given thread id.
 */
package app.deal.post

import app.analytics.event.AnalyticsEventName
import app.analytics.event.AnalyticsParam
import app.analytics.event.CompositeTrackingPixelEvent

class ImageGalleryLogLambda(
    private val viewModel: DealThreadPostViewModel,
    private val threadId: Long
) {
    suspend operator fun invoke() {
        // The id is sent as a string under THREAD_TYPE_ID, so 42 becomes "42".
        val params = mapOf(
            AnalyticsParam.THREAD_TYPE_ID to threadId.toString()
        )

        viewModel.settings.analytics.track(
            CompositeTrackingPixelEvent(
                AnalyticsEventName.THREAD_SUBMISSION_SCREEN_VIEW,
                params,
                "thread_submission_full_form_image_gallery"
            )
        )
    }
}
