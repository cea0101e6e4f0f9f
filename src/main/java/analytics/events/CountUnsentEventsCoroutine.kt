/*
 * Counts stored analytics events not yet marked as sent, using a COUNT query run through Room's
 * coroutine executor outside a transaction.
 */
package analytics.events

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.database.tasks.QueryTask

/**
 * Count unsent analytics events.
 *
 * @return number of unsent analytics events.
 *
 */
suspend fun RepositoryBundle.countUnsentEvents(): Int {

    // The second acquire argument is the number of bound parameters, zero here because the query
    // has no placeholders.
    val sql = RoomSQLiteQuery.acquire("""
            SELECT COUNT(analytics_event_hash)
            FROM analytics_event
            WHERE analytics_event_is_sent = 0
        """, 0)

    val cancellationSignal = CancellationSignal()

    val runnable = QueryTask<Int>(apiClient, sql, 0)

    return CoroutinesRoom.execute(apiClient.database, false, cancellationSignal, runnable)
}
