package analytics.events

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.database.tasks.QueryTask
import app.entity2.AnalyticsEvent

/**
 * Gets [AnalyticsEvent] by [eventHash] Sqlite entity.
 *
 * @param eventHash The supplied event hash used to find a track pixel event.
 */
suspend fun RepositoryBundle.selectEventByHash(eventHash: String): AnalyticsEvent? {

    // Looks up one event by its hash; the result is null when no row matches.
    val sql = RoomSQLiteQuery.acquire("""
            SELECT *
            FROM analytics_event
            WHERE analytics_event_hash = ?
        """, 1)

    // Binding the hash as an argument keeps it out of the SQL text.
    sql.bindString(1, eventHash)

    val cancellationSignal = CancellationSignal()

    val runnable = QueryTask<AnalyticsEvent?>(apiClient, sql, 2)

    // The cancellation signal lets the query stop if the coroutine is cancelled.
    return CoroutinesRoom.execute(apiClient.database, true, cancellationSignal, runnable)
}
