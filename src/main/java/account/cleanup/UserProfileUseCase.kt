package account.cleanup

import app.model.AuthState as DisplayableUser
import app.paging2.AppResult
import app.usecase.UserRepositoryImpl
import kotlinx.coroutines.runBlocking

class UserProfileUseCase(
    private val repository: UserRepositoryImpl
){


    /**
     * Blocks the calling thread until the sync finishes, so it must not be called from the main
     * thread or inside a coroutine.
     */
    fun getUserProfileBlocking(params: GetUserProfileParams): AppResult<DisplayableUser?> = runBlocking {
        fetchProfile(params)
    }

    suspend fun fetchProfile(params: GetUserProfileParams): AppResult<DisplayableUser?>{
        return repository.syncUser(params.refreshData,params.askForHistoryItem)
    }
}
