package app.database

import app.paging2.AppResult

/**
 * DataSourceRepository.loadSnapshot's task: loads the stored thread detail ([loadThread]) with the
 * repository as receiver (run through safecall.writeSafely on the provider's IO dispatcher).
 */
class ThreadLoader(private val threadId: Long) : suspend (DataSourceRepository) -> AppResult<*> {
    override suspend fun invoke(store: DataSourceRepository): AppResult<*> = store.loadThread(threadId)
}
