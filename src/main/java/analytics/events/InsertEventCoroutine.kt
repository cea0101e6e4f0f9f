package analytics.events

import androidx.room.CoroutinesRoom
import app.database.tasks.AnalyticsTask
import app.entity2.AnalyticsEvent

/**
 * Insert [analyticsEvent] to analytics storage.
 *
 *
 * @param analyticsEvent event to be handled.
 */
suspend fun RepositoryBundle.insertEvent(analyticsEvent: AnalyticsEvent) {

    // Task mode 2 is used for inserts; removal uses mode 0 and creation uses mode 1.
    CoroutinesRoom.execute(apiClient.database, true, AnalyticsTask(apiClient, analyticsEvent, 2))
}
