package app.analytics2

import app.paging2.AbstractTask

/**
 * Records that the user shared a thread (PostShareThreadWorker runs it for each share the share
 * chooser reports to ShareThreadBroadcastReceiver).
 */
interface ShareThreadUseCase {
    /**
     * [eventDate] is in milliseconds; [packageId] names the app the thread went to, when known.
     * A Success once the share is recorded, else a Failure (the work is then retried).
     */
    suspend fun postShareEvent(
        ocularContextAsString: String,
        eventDate: Long,
        threadId: Long,
        packageId: String?,
    ): AbstractTask
}
