package account.cleanup

import app.feed.model.ActivityCommand
import app.flow2.CoroutineDispatcherProvider
import app.model.ActionState
import app.network.api.UserActionListAndTrackingPixel
import app.network.api.UserRemoteStoreImpl
import app.paging2.AbstractTask
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

/**
 * A user's actions (the profile's actions page, GET user/{user_id}/actions), page by page: [createFlow] fetches
 * the first page and then emits the user's list each time [execute] adds the page next to a shown edge. The
 * pages are kept here while the app runs (the user_actions table's DAO observes another version's rows).
 */
class UserActionPaginator internal constructor(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val userRemoteDataStore: UserRemoteStoreImpl,
) {
    /** The loaded actions of each user, newest first, with the last answer's tracking pixel. */
    private val lists = MutableStateFlow<Map<Long, UserActionListAndTrackingPixel>>(emptyMap())

    /**
     * The actions of [userId]: unless [isInitialRefresh], the list kept from before comes first (LOADING); then
     * the first page fetched again (LOADED) and each later change; a failed fetch ends the flow with its Failure.
     */
    fun createFlow(userId: Long, isInitialRefresh: Boolean): Flow<Loadable> = flow {
        val cached = lists.value[userId]
        if (!isInitialRefresh && cached != null) emit(Loadable(Success(cached), LoadStatus.LOADING))
        val result = userRemoteDataStore.getUserActions(userId, PAGE_SIZE, null, null)
        if (result is Success) {
            val page = result.value as UserActionListAndTrackingPixel
            lists.update { it + (userId to page) }
            emitAll(lists.mapNotNull { it[userId] }.distinctUntilChanged().map { Loadable(Success(it), LoadStatus.LOADED) })
        } else {
            emit(Loadable(result, LoadStatus.LOADED))
        }
    }.flowOn(dispatcherProvider.io)

    /**
     * Fetches the page of [command]: older than its sort value for [ActionState.END] (added at the end), newer for
     * [ActionState.CONTINUE_PAGINATION] (added at the start); Success(the page) or the Failure.
     */
    suspend fun execute(command: ActivityCommand): AbstractTask {
        val userId = command.userId.value
        val cursor = command.action.previousPage.asString()
        val atEnd = command.action.page == ActionState.END
        // The shown list's user (fetched with its first page) is the user of the page's actions too.
        val user = lists.value[userId]?.userActionList?.firstOrNull()?.user
        val result = userRemoteDataStore.getUserActions(userId, PAGE_SIZE, if (atEnd) cursor else null, if (atEnd) null else cursor, user)
        if (result is Success) {
            val page = result.value as UserActionListAndTrackingPixel
            lists.update { all ->
                val shown = all[userId] ?: return@update all
                val actions = if (atEnd) shown.userActionList + page.userActionList else page.userActionList + shown.userActionList
                all + (userId to shown.copy(userActionList = actions.distinctBy { it.id }))
            }
        }
        return result
    }

    private companion object {
        /** Actions asked for at a time. */
        const val PAGE_SIZE = 20
    }
}
