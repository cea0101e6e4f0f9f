/*
 * Implements LoadInvoker by calling the repository's clearPreferences and returning its AuthState
 * result directly.
 */
package usecase

import app.model.AuthState
import app.paging2.AppResult
import app.usecase.UserRepositoryImpl

class UserFetchInvokerImpl(val repository: UserRepositoryImpl) : LoadInvoker<Unit> {

    override suspend fun loadUser(params: Unit): AppResult<AuthState?> {
        return repository.clearPreferences()
    }
}
