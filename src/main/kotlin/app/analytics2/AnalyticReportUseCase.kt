package app.analytics2

import app.analytics.event.ThreadVisitEvent
import app.paging2.AbstractTask
import app.remote.AnalyticsEventReportRepository
import app.tracking.EventTracker
import com.pelnono.presentation.thread.ThreadType

/**
 * The share and visit reports (the DI graph builds it for PostShareThreadWorker and
 * PostVisitThreadWorker): each goes to the API's analytics report; a visit is also handed to the
 * tracker, for Welrezo's detail view with its recommendation.
 */
class AnalyticReportUseCase(
    private val analyticsEventReportRepository: AnalyticsEventReportRepository,
    private val workScheduler: EventTracker,
) : ShareThreadUseCase, VisitThreadUseCase {

    /** The share goes to the server with its time in whole seconds and the app it went to. */
    override suspend fun postShareEvent(
        ocularContextAsString: String,
        eventDate: Long,
        threadId: Long,
        packageId: String?,
    ): AbstractTask =
        analyticsEventReportRepository.reportThreadShare(ocularContextAsString, eventDate / 1000L, threadId, packageId)

    /** The visit goes to the server; the tracker also gets it (Welrezo's detail view, with the recommendation). */
    override suspend fun visitThread(
        ocularContext: String,
        eventDate: Long,
        threadId: Long,
        threadType: ThreadType,
        welrezoRecommendationId: String?,
    ): AbstractTask {
        workScheduler.dispatch(ThreadVisitEvent(threadId, welrezoRecommendationId))
        return analyticsEventReportRepository.reportThreadVisit(ocularContext, eventDate / 1000L, threadId)
    }
}
