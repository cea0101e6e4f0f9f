/*
 * Exposes the repository's local preferences data store flow of authenticated users, returning it
 * as is with no mapping or error handling.
 */
package account.cleanup

import app.model.AuthState
import app.paging2.AppResult
import app.usecase.UserRepositoryImpl
import kotlinx.coroutines.flow.Flow

class GetCurrentUserFlowUseCase(
    private val repository: UserRepositoryImpl
) {

    fun observe(params: Unit): Flow<AppResult<AuthState?>> {
        return repository.authenticatedUserPreferencesLocalDataStore.observeUsers()
    }
}
