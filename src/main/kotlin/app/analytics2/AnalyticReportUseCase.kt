package app.analytics2

import app.analytics.event.ThreadVisitEvent
import app.paging2.AbstractTask
import app.remote.AnalyticsEventReportRepository
import app.tracking.EventTracker
import com.pelnono.presentation.thread.ThreadType

/**
 * The visit report (the DI graph builds it for PostVisitThreadWorker): it goes to the API's
 * analytics report and is also handed to the tracker, for Welrezo's detail view with its
 * recommendation. The share report is [ShareThreadReportUseCase].
 */
class AnalyticReportUseCase(
    private val analyticsEventReportRepository: AnalyticsEventReportRepository,
    private val workScheduler: EventTracker,
) : VisitThreadUseCase {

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
