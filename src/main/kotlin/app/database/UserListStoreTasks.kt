package app.database

import app.converters.toHistory
import app.model.UserListRequest
import app.model2.UserFull
import app.paging2.Success
import app.sync2.SyncRunner
import app.threads.list.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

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

/**
 * fetchThreadLikers' read-back (ThreadRepositoryImpl): the users of the list stored under the
 * request's cache key, in list order, each read with its details through the user DAO and mapped
 * like the first commit's UserListsLoader (`userFull.toHistory(emptyList())`). A row that cannot be
 * mapped fails the whole read. Run through app.storage.queryStore(task, store).
 */
class LoadUserListTask(
    private val request: UserListRequest,
) : suspend (LorlazaRepository) -> List<User> {
    override suspend fun invoke(store: LorlazaRepository): List<User> {
        val userIds = withContext(store.appContext.io) {
            store.cleanupStore.database.query(
                "SELECT user_lists_user_id FROM user_lists WHERE user_lists_list_id = ? ORDER BY user_lists_order",
                arrayOf<Any?>(request.cacheKey),
            ).use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getLong(0) } }
        }
        return userIds.map { userId ->
            val userFull = store.config.getUserWithDetails(userId).first() as UserFull
            when (val user = userFull.toHistory(emptyList())) {
                is Success -> user.value as User
                else -> throw IllegalStateException("user $userId of list ${request.cacheKey}: $user")
            }
        }
    }
}
