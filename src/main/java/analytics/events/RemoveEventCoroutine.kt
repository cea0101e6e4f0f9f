package analytics.events

import androidx.room.CoroutinesRoom
import app.database.tasks.AnalyticsTask
import app.entity2.AnalyticsEvent

/**
 * Remove [analyticsEvent] from Sqlite storage on demand.
 *
 * @param analyticsEvent event to be removed.
 */
suspend fun RepositoryBundle.removeEvent(analyticsEvent: AnalyticsEvent) {

    // Task mode 0 removes the given event inside a transaction.
    CoroutinesRoom.execute(apiClient.database, true, AnalyticsTask(apiClient, analyticsEvent, 0))
}
