package app.data

import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.ThreadSaveEvent
import app.analytics.events2.ThreadVisitEvent
import app.analytics.events2.ThreadVoteEvent
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.service.ConsentService
import app.state.DefaultError
import com.pelnono.analytics.network.WelrezoAddBookmarkApiRepresentation
import com.pelnono.analytics.network.WelrezoAddDetailViewApiRepresentation
import com.pelnono.analytics.network.WelrezoAddRatingApiRepresentation
import retrofit2.Response
import welrezo.WelrezoEventRetrofitService

/**
 * Sends the Welrezo jobs: a thread visit as a detail view, a save as a bookmark, a vote as a
 * rating.
 */
class TrackingJobRepository internal constructor(
    private val queue: ConsentService,
    private val service: WelrezoEventRetrofitService,
) {
    /**
     * Queues [job], then sends the queued jobs in order, each leaving the queue once the service
     * accepted it. Success(Unit) when all went, else Failure (the rest stays queued).
     */
    suspend fun addJob(job: AnalyticsEvent): AbstractTask {
        queue.add(job)
        while (true) {
            val next = queue.first() ?: return Success(Unit)
            val response = try {
                send(next)
            } catch (e: Exception) {
                return Failure(DefaultError())
            }
            if (!response.isSuccessful) return Failure(DefaultError())
            queue.remove(next)
        }
    }

    private suspend fun send(job: AnalyticsEvent): Response<Unit> = when (job) {
        is ThreadVisitEvent -> service.addDetailView(
            WelrezoAddDetailViewApiRepresentation(
                welrezoUserId = job.welrezoUserId,
                welrezoThreadId = job.welrezoThreadId,
                timestampInSeconds = job.timestampInSeconds,
                welrezoRecommendationId = job.welrezoRecommendationId,
            )
        )
        is ThreadSaveEvent -> service.addBookmark(
            WelrezoAddBookmarkApiRepresentation(
                welrezoUserId = job.welrezoUserId,
                welrezoThreadId = job.welrezoThreadId,
                timestampInSeconds = job.timestampInSeconds,
                welrezoRecommendationId = job.welrezoRecommendationId,
            )
        )
        is ThreadVoteEvent -> service.addRating(
            WelrezoAddRatingApiRepresentation(
                welrezoUserId = job.welrezoUserId,
                welrezoThreadId = job.welrezoThreadId,
                timestampInSeconds = job.timestampInSeconds,
                rating = job.rating,
                welrezoRecommendationId = job.welrezoRecommendationId,
            )
        )
        else -> throw IllegalArgumentException("Unexpected Welrezo job: $job")
    }
}
