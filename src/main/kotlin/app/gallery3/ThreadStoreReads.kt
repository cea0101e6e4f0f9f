package app.gallery3

import app.database.DataSourceRepository
import app.database.loadThread
import app.paging2.AbstractTask
import safecall.writeSafely

/**
 * ThreadRepositoryImpl's `localDataStore.getThread(id)`: the stored thread detail read back after a
 * save, Success(null) when the thread is not stored (the same read as DataSourceRepository
 * .loadSnapshot, which Kotlin cannot call as a suspend function), on the provider's IO dispatcher.
 */
internal suspend fun DataSourceRepository.getThread(threadId: Long): AbstractTask =
    writeSafely(client.io) { loadThread(threadId) }
