package analytics.events

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success

/**
 * The saved events with [eventHash], as a Success with a list (empty when none is saved) or a
 * Failure with the error the read met.
 */
suspend fun RepositoryBundle.selectEventsByHash(eventHash: String): AbstractTask =
    try {
        Success(listOfNotNull(selectEventByHash(eventHash)))
    } catch (e: Exception) {
        Failure(e)
    }
