/*
 * Loads up to eventCount unsent analytics events by binding the limit into a query and running it
 * through Room's coroutine executor in a transaction.
 */
package analytics.events

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.database.tasks.QueryTask
import app.entity2.AnalyticsEvent

/**
 * Get list of [eventCount] of unsent analytics events.
 *
 * @param eventCount max number of events to query.
 *
 */
suspend fun RepositoryBundle.selectUnsentEvents(eventCount: Int): List<AnalyticsEvent> {

    // Events are sorted by their millisecond date ascending, so the oldest unsent events come
    // first; eventCount 0 yields an empty list, and a negative value lifts the limit in SQLite.
    val sql = RoomSQLiteQuery.acquire("""
            SELECT *
            FROM analytics_event
            WHERE analytics_event_is_sent = 0
            ORDER BY analytics_event_date_in_milliseconds ASC
            LIMIT ?
        """, 1)

    sql.bindLong(1, eventCount.toLong())

    val cancellationSignal = CancellationSignal()

    val runnable = QueryTask<List<AnalyticsEvent>>(apiClient, sql, 1)

    return CoroutinesRoom.execute(apiClient.database, true, cancellationSignal, runnable)
}
