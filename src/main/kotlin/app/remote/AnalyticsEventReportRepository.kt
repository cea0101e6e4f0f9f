package app.remote

import app.network.api.AnalyticsApiAdapter
import app.network.api.RemoteCallRunner
import app.paging2.AbstractTask

/**
 * Sends analytics event reports to the API (analytics-event-report) through [remoteDataStore]'s
 * AnalyticsApi.
 */
class AnalyticsEventReportRepository(private val remoteDataStore: AnalyticsApiAdapter) {

    /**
     * Reports the click on a push notification: [pushPayload] is the notification's stored payload,
     * [timeSeconds] the time of the click in seconds. A Success once the server took it, else a
     * Failure.
     */
    suspend fun reportEvent(pushPayload: String, timeSeconds: Long): AbstractTask =
        RemoteCallRunner.performRequest(
            remoteDataStore.analyticsApi.trackPushNotificationClick(pushPayload, timeSeconds),
            null,
            remoteDataStore,
            TAG,
        ) as AbstractTask

    private companion object {
        const val TAG = "AnalyticsEventReportRemoteDataStore"
    }
}
