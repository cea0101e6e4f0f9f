/*
 * Reports a pressed notification by looking up a stored key for the notification id and sending
 * that key with the event time to the remote reporter. The stored entry is removed only after the
 * remote call succeeds. A failure from either step is returned unchanged, and the entry is kept.
 */
package app.analytics2

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.remote.AnalyticsEventReportRepository
import java.util.concurrent.TimeUnit

class AnalyticsEventReportRepositoryImpl(
    private val keyValueStore: NotificationPayloadRepository,
    private val analyticsRemote: AnalyticsEventReportRepository
) : ReportOpenNotificationUseCase {
    override suspend fun reportEvent(params: SendPressedNotificationParams): AbstractTask {
        val keyValueStoreResult = keyValueStore.fetchData(params.notificationId)
        return when (keyValueStoreResult) {
            is Success -> {
                val key = keyValueStoreResult.value as String
                // Integer division turns milliseconds into whole seconds, so 5999 ms becomes 5.
                val analyticsRemoteResult = analyticsRemote.reportEvent(key, params.eventDateInMillisecond / TimeUnit.SECONDS.toMillis(1))
                when (analyticsRemoteResult) {
                    is Success -> {
                        keyValueStore.removeData(params.notificationId)
                        analyticsRemoteResult
                    }
                    is Failure -> analyticsRemoteResult
                }
            }
            is Failure -> keyValueStoreResult
        }
    }

}
