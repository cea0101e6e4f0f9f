/*
 * Joins the remote user endpoints with local storage, which happens through
 * UserCompositeLocalDataStore. syncUser either fetches the full private profile and stores it with
 * updateUser, or skips the network and reads the stored authenticated users. activateUser sends a
 * login name, treats the mapped response as UserDetails, and stores it with fetchUser. A Failure
 * from any remote call is returned unchanged, and nothing is written locally in that case.
 */
package app.usecase

import app.account.session.hasAccessTokens
import app.account.session.AuthenticatedUserRepository
import app.account.session.UserActivityCounterStore
import util.executeRequest
import app.database.LorlazaRepository
import app.database.SyncHolder
import app.flow2.CoroutineDispatcherProvider
import app.network.api.AuthUserRemoteStoreImpl
import app.network.api.GlobalErrorMapper2
import app.network.api.UserFullPrivateMapper
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.loading.KeywordRepository
import app.threads.list.UserHistoryState
import safecall.readSafely
import user.UserDetails

class UserRepositoryImpl(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val authenticatedUserRemoteStore: AuthUserRemoteStoreImpl,
    val authenticatedUserPreferencesLocalDataStore: AuthenticatedUserRepository,
    private val userLocalDataStore: LorlazaRepository,
    private val userCompositeLocalDataStore: UserCompositeLocalDataStore,
    private val userActivityCountersLocalDataStore: UserActivityCounterStore,
    private val tierLevelLocalDataStore: SyncHolder
    ) : KeywordRepository {

    /**
     * With true, it fetches remotely with loginInStatusCheck and saves the result, then returns
     * the authenticated users loaded after the save; with false, it makes no network call.
     */
    suspend fun syncUser(
        cachedProfileLoadingAllowed: Boolean,
        loginInStatusCheck: Boolean?
    ): AbstractTask {
        if (cachedProfileLoadingAllowed) {
            val request = authenticatedUserRemoteStore.fetchUserFullPrivate(loginInStatusCheck)
            return when (request) {
                is Success -> {
                    // The Success value is taken as a UserHistoryState, and its user and
                    // historyItem are both handed to updateUser.
                    val userProfile = (request.value as UserHistoryState).user
                    val historyItem = (request.value as UserHistoryState).historyItem
                    userCompositeLocalDataStore.updateUser(userProfile, historyItem)
                }

                is Failure -> request
            }
        } else {
            return authenticatedUserPreferencesLocalDataStore.loadAuthenticatedUsers()
        }
    }

    /**
     * Whether an access token and its secret are stored, read on the IO dispatcher (Success(Boolean)).
     */
    suspend fun clearPreferences(): AbstractTask =
        authenticatedUserPreferencesLocalDataStore.readSafely(coroutineDispatcherProvider.io) { hasAccessTokens() }

    suspend fun activateUser(
        loginName: String
    ): AbstractTask {
        // executeRequest gets a tag, the activateUser call, a header error mapper, a preparation
        // step, a UserFullPrivateMapper and an activation-specific error mapper; its Success value
        // is cast to UserDetails below.
        val request = authenticatedUserRemoteStore
            .executeRequest(
                "AuthUserRemoteStoreImpl",
                authenticatedUserRemoteStore.api.activateUser(loginName),
                GlobalErrorMapper2.refreshPreferencesHeaderMapper,
                authenticatedUserRemoteStore::prepareData,
                UserFullPrivateMapper(authenticatedUserRemoteStore),
                authenticatedUserRemoteStore::toPostUserActivateSpecificError
            )
        return when (request) {
            is Success -> {
                val userProfile = request.value as UserDetails
                // fetchUser saves with no history item and then returns Failure(NoIgnoredUser) if
                // the stored state is anonymous.
                userCompositeLocalDataStore.fetchUser(userProfile)
            }

            is Failure -> request
        }
    }
}
