package account.cleanup

import app.paging2.AppResult
import app.threads.list.User

/** Fetches one user by id (GetUserByIdUseCaseImpl). */
interface GetUserByIdUseCase {
    suspend fun getUserById(userId: Long): AppResult<User>
}
