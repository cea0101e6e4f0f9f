package analytics2

import app.paging2.AbstractTask

/**
 * Sends one analytics event, as its fields, to the analytics backend.
 */
interface AnalyticsEventTransmitter {
    /** A Success (of Unit) once the backend has taken the event, else a Failure. */
    suspend fun transmit(properties: Map<String, String>): AbstractTask
}
