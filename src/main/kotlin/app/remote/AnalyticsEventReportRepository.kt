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

    /** Reports a thread shared to the app [applicationId] at [timeSeconds]. */
    suspend fun reportThreadShare(ocularContext: String, timeSeconds: Long, threadId: Long, applicationId: String?): AbstractTask =
        RemoteCallRunner.performRequest(
            remoteDataStore.analyticsApi.trackThreadShare(ocularContext, timeSeconds, threadId, applicationId),
            null,
            remoteDataStore,
            TAG,
        ) as AbstractTask

    /** Reports a visit of the thread [threadId] at [timeSeconds]. */
    suspend fun reportThreadVisit(ocularContext: String, timeSeconds: Long, threadId: Long): AbstractTask =
        RemoteCallRunner.performRequest(
            remoteDataStore.analyticsApi.trackThreadVisit(ocularContext, timeSeconds, threadId),
            null,
            remoteDataStore,
            TAG,
        ) as AbstractTask

    private companion object {
        const val TAG = "AnalyticsEventReportRemoteDataStore"
    }
}
