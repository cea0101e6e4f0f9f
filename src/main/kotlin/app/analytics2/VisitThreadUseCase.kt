package app.analytics2

import app.paging2.AbstractTask
import com.pelnono.presentation.thread.ThreadType

/**
 * Records that the user visited a thread (PostVisitThreadWorker runs it for each visit the thread
 * screens report).
 */
interface VisitThreadUseCase {
    /**
     * [eventDate] is in milliseconds; [welrezoRecommendationId] is set when the visit came from a
     * recommendation. A Success once the visit is recorded, else a Failure (the work is then retried).
     */
    suspend fun visitThread(
        ocularContext: String,
        eventDate: Long,
        threadId: Long,
        threadType: ThreadType,
        welrezoRecommendationId: String?,
    ): AbstractTask
}
