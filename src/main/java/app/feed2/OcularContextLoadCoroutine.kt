/*
 * Builds a tracking context for the current criteria and screen name, then sends the
 * header-banner-enabled event on the main dispatcher.
 */
package app.feed2

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.withContext
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent

@VisibleForTesting
suspend fun HeaderBannerViewModel.loadOcularContext() {
    // Both null arguments leave those parts of the context unset.
    val ocularContext =
        threadListAnalytics.createThreadListFeature(
            criteria,
            getAnalyticScreenName(),
            null, null
        )

    // Only the transmit call moves to main; building the context stays on the caller's dispatcher.
    withContext(dispatcherProvider.main) {
        analytics.transmit(CompositeTrackingPixelEvent(eventName = AnalyticsEventName.HEADER_BANNER_ENABLED, ocularContext = ocularContext))
    }
}
