package analytics.events

import configuration.ErrorReporter
import flags.RecombeeFlag

/**
 * Is Welrezo enabled; false when the flag is not stored.
 */
suspend fun ServiceHolder.isWelrezoEnabled(): Boolean {
    // A missing stored value reads as false.
    return ErrorReporter.getBoolean(service, RecombeeFlag.ENABLE_WELREZO_EVENTS) ?: false
}
