package account.cleanup

import app.paging2.AppResult
import app.threads.list.User

/** Fetches one user by username (GetUserByUsernameUseCaseImpl). */
interface GetUserByUsernameUseCase {
    suspend fun execute(params: GetUserByUsernameParams): AppResult<User?>
}
