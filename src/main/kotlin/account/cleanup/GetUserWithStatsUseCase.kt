package account.cleanup

import app.model.AuthState as DisplayableUser
import app.paging2.AppResult

/** Fetches one user with statistics, refreshed from the server (GetUserWithStatsUseCaseImpl). */
interface GetUserWithStatsUseCase {
    suspend fun execute(params: GetUserByIdParams): AppResult<DisplayableUser?>
}
