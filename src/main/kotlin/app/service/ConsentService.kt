package app.service

import app.analytics.events2.AnalyticsEvent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The queue of Welrezo jobs (the events of [app.tracking.ConsentChecker]) not sent yet, oldest
 * first. The checker clears it before each job it adds, so a job left by a failed sending is
 * skipped rather than sent again later.
 */
class ConsentService {
    private val jobs = ArrayDeque<AnalyticsEvent>()
    private val mutex = Mutex()

    suspend fun clear() {
        mutex.withLock { jobs.clear() }
    }

    suspend fun add(job: AnalyticsEvent) {
        mutex.withLock { jobs.addLast(job) }
    }

    /** The oldest job, still queued; null when none is left. */
    suspend fun first(): AnalyticsEvent? = mutex.withLock { jobs.firstOrNull() }

    suspend fun remove(job: AnalyticsEvent) {
        mutex.withLock { jobs.remove(job) }
    }
}
