/*
 * Deletes events older than the given time inside a Room transaction.
 */
package analytics.events

import androidx.room.CoroutinesRoom
import cleanup.DeleteOlderEventsCallable

suspend fun RepositoryBundle.deleteOlderEvents(time: Long) {
    CoroutinesRoom.execute(apiClient.database, true, DeleteOlderEventsCallable(apiClient, time, 2))
}
