/*
 * Saves a copy of the session with its tracking pixel event count raised by one and returns that
 * copy on success, or the save failure unchanged; the passed session is not modified.
 */
package app.flow3

import analytics.events.ClientDeps
import analytics.events.saveSession
import app.analytics.events2.AnalyticSession
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success

class SessionStarter(private val dispatcher: ClientDeps) {

    suspend fun startNewSession(session: AnalyticSession): AbstractTask {
        val newSession = session.copy(
            trackingPixelEventCount = session.trackingPixelEventCount.inc()
        )
        return when(val saveResult = dispatcher.saveSession(newSession)) {
            is Success -> Success(value = newSession)
            is Failure -> saveResult
        }
    }

}
