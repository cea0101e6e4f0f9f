package app.sync2

import androidx.room.CoroutinesRoom

/**
 * Replaces cached rows for [insertItems] and [deleteItems], either through
 * [DaoRegistry.replaceAll] or by running a [ReplaceCallable] in a Room transaction.
 * Missing lists are treated as empty.
 */
internal class CacheWriteJob(
    private val cache: DaoRegistry,
    private val insertItems: List<Any?>?,
    private val deleteItems: List<Any?>?,
) {
    /**
     * Null lists become empty so the registry always receives two non-null lists; an all-null job
     * still runs one replace with nothing to insert or delete.
     */
    suspend fun replaceAll() {
        val safeInsert = insertItems ?: emptyList<Any>()
        val safeDelete = deleteItems ?: emptyList<Any>()
        cache.replaceAll(safeInsert, safeDelete)
    }

    suspend fun replaceInTransaction() {
        val safeInsert = insertItems ?: emptyList<Any>()
        val safeDelete = deleteItems ?: emptyList<Any>()
        // Same null-to-empty rule as replaceAll, but the callable is built here with mode 2
        // instead of the registry's 0.
        val callable = ReplaceCallable(cache, safeInsert, safeDelete, 2)
        val db = cache.database
        // The true flag makes Room run the callable inside one transaction, so inserts and deletes
        // commit or roll back together.
        CoroutinesRoom.execute(db, true, callable)
    }
}
