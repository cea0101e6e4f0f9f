package analytics.events

import app.analytics.events2.AnalyticSession
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success

/**
 * Stores [session] as the current analytics session: a Success of Unit, or a Failure with the
 * error the write met.
 */
suspend fun ClientDeps.saveSession(session: AnalyticSession): AbstractTask =
    try {
        saveEvent(session)
        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }
