/*
 * Loads the stored analytics session. It issues a new uuid when the last activity is at least 15
 * minutes old, and otherwise stamps the current time as the last activity, then saves the result.
 * A failed load or save is returned as is; on success the saved session is the value.
 */
package app.flow3

import analytics.events.ClientDeps
import analytics.events.saveSession
import app.analytics.events2.AnalyticSession
import app.paging2.AbstractTask
import app.paging2.Clock
import app.paging2.Failure
import app.paging2.Success
import java.util.UUID
import java.util.concurrent.TimeUnit

class SessionRefresher(
    private val sessionStore: StateHolder,
    private val dispatcher: ClientDeps,
    private val clock: Clock
) {
    suspend fun refreshSession(auth: Unit): AbstractTask {
        val localSession: AbstractTask = sessionStore.getSession()
        return when(localSession) {
            is Success -> {
                val now = clock.currentTime(TimeUnit.MILLISECONDS)
                // A missing session gets a fresh one stamped now, which then takes the copy branch
                // below because its gap is zero.
                @Suppress("UNCHECKED_CAST")
                val session: AnalyticSession =
                    (localSession.value as AnalyticSession?) ?: AnalyticSession(
                        uuid = UUID.randomUUID().toString(),
                        lastActivityInMilliseconds = now,
                        trackingPixelEventCount = 0
                    )
                val defaultSessionTimeoutInMilliSecs = 15 * 60000

                val newSession =
                    if (now.minus(session.lastActivityInMilliseconds) >= defaultSessionTimeoutInMilliSecs) {
                        AnalyticSession(
                            uuid = UUID.randomUUID().toString(),
                            lastActivityInMilliseconds = now,
                            trackingPixelEventCount = session.trackingPixelEventCount
                        )
                    } else {
                        session.copy(lastActivityInMilliseconds = now)
                    }

                when(val saved = dispatcher.saveSession(newSession)) {
                    is Success -> Success(value = newSession)
                    is Failure -> saved
                }
            }
            is Failure -> localSession
        }

    }
}
