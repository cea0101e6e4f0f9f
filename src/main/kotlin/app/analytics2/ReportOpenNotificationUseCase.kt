package app.analytics2

import app.paging2.AbstractTask

/**
 * Reports that the user opened a push notification (SendPressedNotificationOcularEventWorker runs
 * it for each press).
 */
interface ReportOpenNotificationUseCase {
    /** A Success once the report has been taken, else the Failure met on the way. */
    suspend fun reportEvent(params: SendPressedNotificationParams): AbstractTask
}
