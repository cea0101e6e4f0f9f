package analytics.events

import app.config.WelrezoFlag as RecombeeFlag

/**
 * Is Welrezo enabled; false when the flag is not stored.
 */
suspend fun ServiceHolder.isWelrezoEnabled(): Boolean {
    // A missing stored value reads as false.
    return service.getBoolean(RecombeeFlag.ENABLE_WELREZO_EVENTS) ?: false
}
