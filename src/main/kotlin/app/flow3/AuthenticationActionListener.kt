package app.flow3

import app.paging2.AbstractTask

/**
 * Sends the analytics events saved on the device, one batch per call (SendSavedEventsUseCase).
 */
interface AuthenticationActionListener {
    /** A Success holding whether more saved events may remain, or the first Failure met. */
    suspend fun sendSavedEvents(authData: Unit): AbstractTask
}
