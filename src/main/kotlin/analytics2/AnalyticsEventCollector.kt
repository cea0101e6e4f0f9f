package analytics2

import app.paging2.AbstractTask

/**
 * Finds the data stored for an analytics event by its hash.
 */
interface AnalyticsEventCollector {
    /** A Success with the event's fields as a map of strings, or a Failure when none is stored. */
    fun getDataForHash(hash: String): AbstractTask
}
