/*
 * Syncs the user profile through the repository, offering a suspend call and a blocking wrapper
 * for callers outside coroutines.
 */
package account.cleanup

import app.model.AuthState
import app.paging2.AppResult
import app.usecase.UserRepositoryImpl
import kotlinx.coroutines.runBlocking

class UserProfileUseCase(
    private val repository: UserRepositoryImpl
){


    /**
     * runBlocking holds the calling thread until fetchProfile returns.
     */
    fun getUserProfileBlocking(params: GetUserProfileParams): AppResult<AuthState?> = runBlocking {
        fetchProfile(params)
    }

    suspend fun fetchProfile(params: GetUserProfileParams): AppResult<AuthState?>{
        return repository.syncUser(params.refreshData,params.askForHistoryItem)
    }
}
