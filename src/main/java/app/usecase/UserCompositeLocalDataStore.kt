/*
 * Saves a user profile locally in up to three steps, each stopping at the first Failure and
 * returning it unchanged: sync the session info, pass the converted user and history item to
 * loadDescendingPage, then insert loyalty tier rewards if there are any. fetchUser and updateUser
 * both run saveUser first and then read the authenticated users back from the session repository.
 * They differ in what they return. fetchUser passes no history item and accepts only an
 * Authenticated state. updateUser returns the loaded result as it is.
 */
package app.usecase

import app.account.session.AuthenticatedUserRepository
import app.account.session.syncUserInfo
import app.converters.toUser
import app.database.LorlazaRepository
import app.database.insertList
import app.database.loadDescendingPage
import app.database.SyncHolder
import app.model.AnonymousUser
import app.model.Authenticated
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.NoIgnoredUser
import app.threads.list.HistoryItem
import user.UserDetails
import safecall.readSafely
import kotlinx.coroutines.Dispatchers

class UserCompositeLocalDataStore(
    private val authenticatedUserPreferencesLocalDataStore: AuthenticatedUserRepository,
    private val userLocalDataStore: LorlazaRepository,
    private val tierLevelLocalDataStore: SyncHolder,
) {
    suspend fun saveUser(
        userProfile: UserDetails,
        historyItem: HistoryItem?
    ): AbstractTask {
        // syncUserInfo runs through readSafely on Dispatchers.IO, and a Failure here ends the save
        // before any user or tier data is written.
        val init = authenticatedUserPreferencesLocalDataStore.readSafely(Dispatchers.IO) { syncUserInfo(userProfile) }

        return when (init) {
            is Success -> {
                val userData = userProfile

                val inserted = userLocalDataStore.loadDescendingPage(
                    userData.toUser(),
                    historyItem
                )

                when (inserted) {
                    is Success -> {
                        // This value becomes the final result of saveUser, even when tiers are
                        // inserted afterwards, because the tier insert's own success value is
                        // dropped.
                        val continuation = inserted.value

                        // Null when either loyaltyProgram or tierLevelInfoAndRewards is null, and
                        // then the tier step is skipped; the let hands the rewards through
                        // unchanged.
                        val shouldInsertTierInfo = userData.loyaltyProgram
                            ?.tierLevelInfoAndRewards
                            ?.let { rewards ->
                                rewards
                            }


                        if (shouldInsertTierInfo != null) {
                            // Unlike the session step, this runs on the tier store's own client io
                            // dispatcher, and a Failure replaces the earlier success.
                            val insertTiers = tierLevelLocalDataStore.readSafely(tierLevelLocalDataStore.client.io) { insertList(shouldInsertTierInfo) }
                            when (insertTiers) {
                                is Success -> {
                                    val successValue = continuation
                                    Success(successValue)
                                }

                                is Failure -> insertTiers
                            }
                        } else {
                            val successValue = continuation
                            Success(successValue)
                        }
                    }

                    is Failure -> inserted
                }
            }

            is Failure -> init
        }
    }


    /**
     * The loaded value is cast to AuthState: Authenticated becomes Success(authState), while
     * AnonymousUser becomes Failure(NoIgnoredUser), even though the save succeeded.
     */
    suspend fun fetchUser(
        userProfile: UserDetails
    ): AbstractTask =
        when (val saved = saveUser(userProfile, null)) {
            is Success -> when (val loaded = authenticatedUserPreferencesLocalDataStore.loadAuthenticatedUsers()) {
                is Success -> when (val authState = loaded.value as app.model.AuthState) {
                    is Authenticated -> Success(authState)
                    is AnonymousUser -> Failure(NoIgnoredUser)
                }

                is Failure -> loaded
            }

            is Failure -> saved
        }



    /**
     * Returns loadAuthenticatedUsers as it is, so an anonymous state still comes back as Success
     * here.
     */
    suspend fun updateUser(
        userProfile: UserDetails,
        historyItem: HistoryItem?
    ): AbstractTask =
        when (val saved = saveUser(userProfile, historyItem)) {
            is Success -> authenticatedUserPreferencesLocalDataStore.loadAuthenticatedUsers()
            is Failure -> saved
        }
}
