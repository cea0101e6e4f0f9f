package analytics.events

import androidx.room.CoroutinesRoom
import entities.Configuration2
import flags.RecombeeFlag
import shared.DispatchCallable

/**
 * Update Welrezo flag.
 *
 * @param isEnabled new flag value.
 */
suspend fun EditThreadAdditionalInfoContinuation.setWelrezoEnabled(isEnabled: Boolean) {

    val flag = RecombeeFlag.ENABLE_WELREZO_EVENTS
    // The flag is stored as the text "true" or "false" in the configuration entry.
    val callable = DispatchCallable(29, holder, Configuration2(isEnabled.toString()), false)
    CoroutinesRoom.execute(holder.database, true, callable)
}
