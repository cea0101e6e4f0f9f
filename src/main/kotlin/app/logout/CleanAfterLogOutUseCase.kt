package app.logout

import app.account.session.AuthenticatedUserRepository
import app.account.session.SyncTimestamps
import app.bridge.CleanAfterLogOutBridge
import app.cleanup.CleanupHolder
import app.paging2.AbstractTask
import app.paging2.Success
import app.state.DefaultError
import app.paging2.Failure
import coroutine.flow.PepperPreferencesStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import user.data.CounterRepository

/**
 * Everything that goes when a user logs out (or after the account is deleted): the session (the
 * authenticated_user rows: tokens, id, profile), the user's activity counters, the cached content
 * of the user's session (the app database, with its sync dates, as the app's own reset of the
 * user's data does), the notifications shown, and the device's push registration, which is made
 * again without the user's tokens.
 *
 * Success(Unit) once the local data is gone; a failure to clear it is a Failure(DefaultError). The
 * push registration is best effort: the device is registered again on its next post anyway.
 */
class CleanAfterLogOutUseCase(
    val updatePushTokenUseCase: UpdatePushTokenUseCase,
    val pepperPreferencesRepository: PepperPreferencesStore,
    val cleanupRepository: CleanupHolder,
    val authenticatedUserRepository: AuthenticatedUserRepository,
    val cleanAfterLogOutBridge: CleanAfterLogOutBridge,
) {

    suspend operator fun invoke(params: Unit): AbstractTask {
        val dispatchers = cleanupRepository.cleanupLocalDataStore.dispatcher
        try {
            withContext(dispatchers.io) {
                authenticatedUserRepository.authenticatedUserDao.clearAll()
                pepperPreferencesRepository.pepperPreferencesLocalStore.userActivityCounters.userActivityCounterDao.clearAll()
                cleanupRepository.cleanupLocalDataStore.client.database.clearAllTables()
                // The emptied database syncs its configuration afresh, as after it is created.
                SyncTimestamps.clear(pepperPreferencesRepository.pepperPreferencesLocalStore.pepperWrapper, true)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(DefaultError(e))
        }
        cleanAfterLogOutBridge.clean()
        updatePushTokenUseCase(Unit)
        return Success(Unit)
    }
}

/** DELETE FROM authenticated_user (the DAO's statement), in one transaction. */
private fun CounterRepository.clearAll() {
    database.assertNotMainThread()
    val statement = updateAdapter.acquire()
    try {
        database.runInTransaction { statement.executeUpdateDelete() }
    } finally {
        updateAdapter.release(statement)
    }
}
