package app.database

import app.paging2.AppResult

/**
 * DataSourceRepository.refreshSnapshot's task (the repository as receiver, run through
 * safecall.writeSafely on the provider's IO dispatcher): reads the stored thread detail again
 * ([loadThread]); with [force], Room's observers of the threads table are told first, so
 * fetchSnapshot's flow emits the stored detail again too.
 */
class RefreshSnapshotContinuation(
    private val threadId: Long,
    private val force: Boolean,
) : suspend (DataSourceRepository) -> AppResult<*> {
    override suspend fun invoke(store: DataSourceRepository): AppResult<*> {
        if (force) store.threadDetailsDao.database.invalidationTracker.notifyObserversByTableNames("threads")
        return store.loadThread(threadId)
    }
}
