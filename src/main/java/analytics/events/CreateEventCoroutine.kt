package analytics.events

import androidx.room.CoroutinesRoom
import app.analytics.events2.AnalyticSession
import app.analytics.events2.TrackingPixelEvent
import app.database.tasks.AnalyticsTask
import app.entity2.AnalyticsEvent
import java.util.concurrent.TimeUnit
import events.TrackedEvent

/**
 * Create an instance of [AnalyticsEvent] from [TrackingPixelEvent] and store it.
 *
 * @param triggerEvent [TrackingPixelEvent] that triggered a tracking request. A new [AnalyticsEvent] instance is
 * created from handled [TrackingPixelEvent].
 * @param session current available [AnalyticSession] data.
 */
suspend fun RepositoryBundle.createEvent(triggerEvent: TrackedEvent, session: AnalyticSession) {

    // Throws ClassCastException when the trigger event is not a TrackingPixelEvent.
    val pixelEvent = triggerEvent as TrackingPixelEvent

    // The new event starts unsent and carries the session uuid and the session's current pixel
    // event count, so it can be traced back to its session.
    CoroutinesRoom.execute(apiClient.database, true, AnalyticsTask(apiClient, AnalyticsEvent(
        pixelEvent.hash,
        repository.currentTime(TimeUnit.MILLISECONDS),
        0,
        false,
        pixelEvent.sendingStrategy,
        pixelEvent.url,
        pixelEvent.ocularContext.content,
        session.uuid,
        session.trackingPixelEventCount.toLong()
    ),1))
}
