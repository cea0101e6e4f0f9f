/*
 * Builds a Session with first field 1 from the session's last activity time, tracking pixel event
 * count and uuid, then dispatches it inside a Room transaction.
 */
package analytics.events

import androidx.room.CoroutinesRoom
import app.analytics.events2.AnalyticSession
import app.entity2.Session
import shared.DispatchCallable

suspend fun ClientDeps.saveEvent(session: AnalyticSession) {
    val callable = DispatchCallable(28, client, Session(1, session.lastActivityInMilliseconds, session.trackingPixelEventCount.toLong(), session.uuid), false)
    CoroutinesRoom.execute(client.database, true, callable)
}
