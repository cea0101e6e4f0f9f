package app.usecase

import app.data.mapper.toUsers
import app.database.LorlazaRepository
import app.database.SponsoredBundle
import app.feed.model.FilterAction
import app.feed.model.UserFilterUpdate
import app.feed.model.toBadgeItems
import app.feed.model.toBadgeList
import app.feed.model.toUserResult
import app.loading.KeywordRepository
import app.model.UserListRequest
import app.network.api.ApiServiceAdapter
import app.database.loadDescendingPage
import app.threads.list.User
import account.cleanup.mapFailure
import result.flatmap
import result.map
import app.paging2.ErrorResult
import app.paging2.Left
import app.paging2.Success
import app.paging2.Failure
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.network.api.UserFullAndHistory
import app.paging2.AbstractTask
import app.state.DefaultError
import app.database.toList
import app.database.getUsers
import app.database.updateUserFlag
import app.database.toListOfFlags
import app.database.saveBadges
import app.database.getBadges
import badge.BadgeLight
import app.model2.UserListEntityAndChildren
import app.network.api.BadgeUserListAndTrackingPixel

class UserRemoteStoreImpl internal constructor(
    private val api: ApiServiceAdapter,
    internal val responseHandler: app.network.api.UserRemoteStoreImpl,
    val dispatcher: LorlazaRepository,
    private val localStore: SponsoredBundle,
) : KeywordRepository {

    /**
     * The server result is saved before the local read, so the returned user reflects the stored
     * copy; a failed save or missing row ends as ErrorResult.
     */
    suspend fun followUser(userId: Long) =
        responseHandler.followUser(userId)
            .flatmap<User> { user ->
                dispatcher.loadDescendingPage(user, null)
                    .flatmap<Any?> { getLocalUser(userId) }
                    .mapFailure { Left(it) }
            }

    suspend fun searchUsers(
        queryFilter: UserListRequest,
        pageId: Int
    ) = responseHandler.getFollowingUsers(pageId)
        .flatmap<List<User>> { users ->
            dispatcher.toList(users, "list1", pageId, 25)
                .flatmap<Any?> {
                    // The result comes from the local store after the fetched page is written, so
                    // the caller sees stored rows filtered by queryFilter rather than the raw
                    // response.
                    dispatcher.getUsers(queryFilter)
                        .map<List<UserListEntityAndChildren>, List<User>> { it.toUsers() }
                }
        }

    suspend fun searchUserList(
        queryFilter: UserListRequest,
        pageId: Int
    ) = responseHandler.getIgnoredUsers(pageId)
        .flatmap<List<User>> { users ->
            dispatcher.toList(users, "list4", pageId, 25)
                .flatmap<Any?> {
                    // As in searchUsers, the page is first written under "list4" with a page size
                    // of 25, then read back through the local query.
                    dispatcher.getUsers(queryFilter)
                        .map<List<UserListEntityAndChildren>, List<User>> { it.toUsers() }
                }
        }

    suspend fun updateUserFilter(userId: Long, update: UserFilterUpdate) =
        when (update.action) {
            // Exactly one of added or removed is sent per call, chosen by the update's action.
            FilterAction.ADD -> responseHandler.ignoreUser(userId)
            FilterAction.REMOVE -> responseHandler.unignoreUser(userId)
        }.flatmap<User> { response ->
            dispatcher.loadDescendingPage(response, null)
                .map<Any?, Boolean> { it == Unit }
        }

    /**
     * The local user is reloaded by the id in the response, not the id passed in, after saving it
     * with its additional data.
     */
    suspend fun canSubscribeToTag(id: Long, subscribe: Boolean, featured: Boolean?) =
        responseHandler.getUserFullAndAdditionalData(id, subscribe, featured)
            .flatmap<UserFullAndHistory> { response ->
                dispatcher.loadDescendingPage(response.userFull, response.establishmentHistory)
                    .flatmap<Any?> { getLocalUser(response.userFull.id) }
                    .map<User, UserFullAndHistory> { user -> response.toUserResult(user) }
            }

    /**
     * Badges are saved and read back per userId, so the returned list holds the stored badge items
     * merged into the server response.
     */
    suspend fun getUserBadgeList(userId: Long) =
        responseHandler.getUserBadgeList(userId)
            .flatmap<BadgeUserListAndTrackingPixel> { badgeList ->
                localStore.saveBadges(userId, badgeList.badgeUserList)
                    .flatmap<Any?> { localStore.getBadges(userId) }
                    .map<List<BadgeLight>, BadgeUserListAndTrackingPixel> { badges -> badgeList.toBadgeList(badges.toBadgeItems()) }
            }

    suspend fun unfollowUser(userId: Long) =
        responseHandler.unfollowUser(userId)
            .flatmap<User> { user ->
                dispatcher.loadDescendingPage(user, null)
                    .flatmap<Any?> { getLocalUser(userId) }
                    .mapFailure { Left(it) }
            }

    suspend fun getUserByUsername(name: String) =
        responseHandler.getUserByUsername(name)
            .flatmap<User> { user -> dispatcher.loadDescendingPage(user, null).flatmap<Any?> { getLocalUser(user.id) } }

    /**
     * This changes only the local flag and makes no remote call before reading the user back.
     */
    suspend fun updateUser(userId: Long, enabled: Boolean) =
        dispatcher.updateUserFlag(userId, enabled)
            .flatmap<Any?> { getLocalUser(userId) }

    // A user that is not stored locally yields a DefaultError.
    suspend fun getLocalUser(userId: Long) =
        (dispatcher.loadMessagesFlow(userId) as Flow<AbstractTask>).first()
            .flatmap<User?> {
                // A null row means the user is not stored locally; the non-null row is converted
                // with toUser and returned as Success.
                it?.let {
                    Success(it)
                } ?: Failure(DefaultError())
            }

    /**
     * GetUserWithStatsUseCaseImpl (stats always asked) and getUser: GET user/{id}, the profile and
     * its history item saved on the user store, then the answer with the stored copy of the user
     * (canSubscribeToTag, the decompiled body of this call: UserMessagingStatusLoader reads a
     * UserFullAndHistory).
     */
    suspend fun updateUser(userId: Long, includeStats: Boolean, askForHistoryItem: Boolean?) =
        canSubscribeToTag(userId, includeStats, askForHistoryItem)

    /** ListRefreshAction: the user fetched (with stats, no history item) and stored. */
    suspend fun getUser(userId: Long) = updateUser(userId, true, null)

    /**
     * UserProfileDataUseCase: the stored user's rows as they change, after a fetch of the profile
     * (with stats when asked); a failed fetch is emitted first, then the stored rows (a user never
     * stored reads as Failure). showLoader is not read: the stored flow has no loading step.
     */
    fun onlyUserWithStats(userId: Long, askForHistoryItem: Boolean?, includeStats: Boolean, showLoader: Boolean): Flow<AbstractTask> = flow {
        val fetched = updateUser(userId, includeStats, askForHistoryItem)
        if (fetched is Failure) emit(fetched)
        emitAll(dispatcher.loadMessagesFlow(userId) as Flow<AbstractTask>)
    }

    /** AuthenticatedListFlowSource: the stored user's rows, fetched first when a refresh is asked. */
    fun observeUser(userId: Long, forceRefresh: Boolean): Flow<AbstractTask> = flow {
        if (forceRefresh) {
            val fetched = updateUser(userId, true, null)
            if (fetched is Failure) emit(fetched)
        }
        emitAll(dispatcher.loadMessagesFlow(userId) as Flow<AbstractTask>)
    }

    /**
     * ListRefreshAction: the server already holds the mute state (AlreadyMutedUser / NotMutedUser),
     * so only the stored copy's ignored flag is set, then read back.
     */
    suspend fun updateMuteState(userId: Long, muted: Boolean) = updateIgnoreState(userId, muted)

    /** ListRemoveAction: as updateMuteState, for AlreadyIgnoredUser / NotIgnoredUser. */
    suspend fun updateIgnoreState(userId: Long, ignored: Boolean) =
        getLocalUser(userId).flatmap<User> { user ->
            dispatcher.loadDescendingPage(user.copy(ignored = ignored), null)
                .flatmap<Any?> { getLocalUser(userId) }
        }

    /**
     * Only the save result matters here; a successful save is reduced to Unit.
     */
    suspend fun ignoreUser(userId: Long) =
        responseHandler.ignoreUser(userId)
            .flatmap<User> { user ->
                dispatcher.loadDescendingPage(user, null)
                    .map<Any?, Unit> { Unit }
                    .mapFailure { Left(it) }
            }

    suspend fun unignoreUser(userId: Long) =
        responseHandler.unignoreUser(userId)
            .flatmap<User> { user ->
                dispatcher.loadDescendingPage(user, null)
                    .map<Any?, Unit> { Unit }
                    .mapFailure { Left(it) }
            }

    suspend fun updateFollowStatus(
        userId: Long,
        enabled: Boolean
    ) = dispatcher.toListOfFlags(userId, enabled)

}
