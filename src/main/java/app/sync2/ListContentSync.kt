/*
 * Stores one page of users for a list. On page index 1 it first runs a callable keyed by the list
 * id, then syncs the users through the remote source, then writes one list entry per user. Each
 * database step goes through CoroutinesRoom.execute with the transaction flag set.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import app.database.tasks.MultiTaskCallable
import app.entity.UserListEntity
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.threads.list.User

class ListContentSync(
    private val pageIndex: Int,
    private val pageSize: Int,
    private val parameters: Marker,
    private val remoteSource: ItemDao,
    private val fetcher: UserFullMetaDao,
    private val repository: SyncDaoHolder,
    private val request: CoroutineDispatcherProvider,
    private val listId: String,
    private val items: List<User>,
) {
    suspend fun run() {
        val database = repository.database
        // Only page index 1 runs the list-id task; every other page skips it.
        if (pageIndex == 1) {
            CoroutinesRoom.execute(database, true, MultiTaskCallable(14, repository, listId, false))
        }
        fetcher.syncUsers(remoteSource, request, parameters, items)
        // Position is i + pageSize * pageIndex: with pageSize 20 and pageIndex 1, the first user
        // gets 20 and the third gets 22.
        val entries = items.mapIndexed { i, user ->
            UserListEntity(
                listId, user.id,
                i + pageSize * pageIndex, "NO_SEARCH_QUERY",
            )
        }
        CoroutinesRoom.execute(database, true, MultiTaskCallable(15, repository, entries, false))
    }
}
