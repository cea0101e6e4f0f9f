/*
 * Stores the Welrezo flag by wrapping its string form, "true" or "false", in a Configuration2 and
 * dispatching it in a Room transaction.
 */
package analytics.events

import androidx.room.CoroutinesRoom
import app.entity2.Configuration2
import app.config.WelrezoFlag as RecombeeFlag
import shared.DispatchCallable

/**
 * Update Welrezo flag.
 *
 * @param isEnabled new flag value.
 */
suspend fun ServiceHolder.setWelrezoEnabled(isEnabled: Boolean) {

    val flag = RecombeeFlag.ENABLE_WELREZO_EVENTS
    val callable = DispatchCallable(29, service, Configuration2(isEnabled.toString()), false)
    CoroutinesRoom.execute(service.database, true, callable)
}
