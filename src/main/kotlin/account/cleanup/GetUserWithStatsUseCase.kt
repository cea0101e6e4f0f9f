package account.cleanup

import app.model.AuthState
import app.paging2.AppResult

/** Fetches one user with statistics, refreshed from the server (GetUserWithStatsUseCaseImpl). */
interface GetUserWithStatsUseCase {
    suspend fun execute(params: GetUserByIdParams): AppResult<AuthState?>
}
