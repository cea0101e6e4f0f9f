package app.repository

import app.database.LorlazaRepository
import app.database.SaveUserListTask
import app.network.api.UserRemoteStoreImpl
import app.paging2.AbstractTask
import app.paging2.Success
import app.storage.runOnStore
import app.support.PageDataSource
import app.threads.list.User

/**
 * The followed users list of SubscriptionsActivity (FollowedUsersFragment's page loader): each page of
 * GET user/following is stored as user list 1 (page 1 clears it), which the fragment's cursor reads
 * (user_lists_list_id = 1 AND users_followed = 1); the page's users are the Success value (an empty
 * page ends the list). The muted users list (MutedUsersFragment) is the same with [fetch] GET user/ignored
 * and [listId] 4 (its cursor: user_lists_list_id = 4 AND users_ignored = 1).
 */
class FollowedUsersRepository internal constructor(
    private val remoteDataStore: UserRemoteStoreImpl,
    private val userLocalDataStore: LorlazaRepository,
    private val fetch: suspend (Int) -> AbstractTask = remoteDataStore::getFollowingUsers,
    private val listId: String = "1",
) : PageDataSource {
    override suspend fun fetchPage(page: Int): AbstractTask =
        when (val remoteResult = fetch(page)) {
            is Success -> when (val saveResult = runOnStore(
                SaveUserListTask(remoteResult.value as List<User>, listId, page, 25),
                userLocalDataStore,
            )) {
                is Success -> remoteResult
                else -> saveResult
            }
            else -> remoteResult
        }
}
