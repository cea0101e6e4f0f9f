package app.database

import app.sync2.SyncRunner
import app.threads.list.User

/**
 * fetchThreadLikers' local step (ThreadRepositoryImpl): stores one page of a user list on the user
 * store, through the first commit's SyncRunner / ListContentSync (page 1 clears the list; positions
 * keep increasing across pages). Run through app.storage.runOnStore(task, store).
 */
class SaveUserListTask(
    private val users: List<User>,
    private val listId: String,
    private val page: Int,
    private val pageSize: Int,
) : suspend (LorlazaRepository) -> Unit {
    override suspend fun invoke(store: LorlazaRepository) {
        SyncRunner(
            page, pageSize, store.logger, store.dao, store.messageStore, store.cleanupStore, store.appContext,
            listId, users,
        ).run()
    }
}
