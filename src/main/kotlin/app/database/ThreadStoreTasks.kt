package app.database

import app.model2.ThreadDetail

/**
 * ThreadRepositoryImpl's store tasks that need only the thread DAO. Run through app.storage.runOnStore(task, store); the call sites drop
 * the decompiled trailing `null` (the suspend lambda's completion).
 */

/** deleteThread's local step: removes the stored thread; the count of rows deleted. */
class DeleteThreadTask(private val threadId: Long) : suspend (DataSourceRepository) -> Int {
    override suspend fun invoke(store: DataSourceRepository): Int = store.threadDetailsDao.deleteThread(threadId)
}

/** getLocalThread's read: the stored thread with its relations, null when not stored. */
class LoadThreadTask(private val threadId: Long) : suspend (DataSourceRepository) -> ThreadDetail? {
    override suspend fun invoke(store: DataSourceRepository): ThreadDetail? = store.threadDetailsDao.queryThread(threadId)
}
