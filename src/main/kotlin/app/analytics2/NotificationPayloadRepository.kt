package app.analytics2

import app.paging2.AbstractTask

/**
 * The raw payloads of the push notifications received (PepperFirebaseMessagingService stores one
 * per notification, keyed by its unique id), kept until the notification's open is reported.
 */
interface NotificationPayloadRepository {
    /** A Success holding the stored payload of [id], else a Failure. */
    suspend fun fetchData(id: String): AbstractTask

    /** Drops the stored payload of [id]. */
    suspend fun removeData(id: String)
}
