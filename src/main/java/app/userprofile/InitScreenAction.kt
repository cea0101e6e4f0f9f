/*
 * Sends one points-and-rewards screen-view tracking event, built with the screen's ocular context,
 * through the view model's analytics dispatcher.
 */
package app.userprofile

import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PointsAndRewardsViewModel.initScreenAction() {
    val ocularContext = PointsAndRewardsViewModel.createOcularContext()
    val screenViewEvent = CompositeTrackingPixelEvent(eventName = AnalyticsEventName.POINTS_AND_REWARDS_SCREEN_VIEW, ocularContext = ocularContext)
    // The dispatch runs on the main dispatcher, whichever dispatcher the caller is on.
    withContext(Dispatchers.Main) {
        analyticsDispatcher.dispatch(screenViewEvent)
    }
}
