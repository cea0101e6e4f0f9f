/*
 * Refreshes a user by id through the remote store's updateUser call and returns the resulting
 * AuthState result, logging errors that mean the user is missing.
 */
package account.cleanup

import app.model.AuthState
import app.paging2.AppResult
import app.state.NoDataGlobalError
import app.state.NotFoundGlobalError
import app.usecase.UserRemoteStoreImpl
import com.pelnono.logging.exception.ExceptionLogger
import com.pelnono.logging.exception.LogException

internal class GetUserWithStatsUseCaseImpl(
    private val repository: UserRemoteStoreImpl
) : GetUserWithStatsUseCase {


    override suspend fun execute(params: GetUserByIdParams): AppResult<AuthState?> {
        // updateUser receives the id, the literal true and the history flag; the error lambda
        // returns its input, so any failure reaches the caller unaltered.
        return repository.updateUser(params.userId, true, params.askForHistoryItem).mapFailure { error ->
            if(error is NoDataGlobalError || error is NotFoundGlobalError) {
                ExceptionLogger.logException(LogException.UserNotFound(params.userId))
            }
            error
        }
    }
}
