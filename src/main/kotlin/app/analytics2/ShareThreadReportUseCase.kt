package app.analytics2

import app.paging2.AbstractTask
import app.remote.AnalyticsEventReportRepository

/** A thread share reported to the API's analytics report (PostShareThreadWorker's use case; the worker graph's case 29). */
class ShareThreadReportUseCase(
    private val analyticsEventReportRepository: AnalyticsEventReportRepository,
) : ShareThreadUseCase {
    override suspend fun postShareEvent(
        ocularContextAsString: String,
        eventDate: Long,
        threadId: Long,
        packageId: String?,
    ): AbstractTask =
        analyticsEventReportRepository.reportThreadShare(ocularContextAsString, eventDate / 1000L, threadId, packageId)
}
