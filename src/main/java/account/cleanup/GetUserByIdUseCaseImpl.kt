/*
 * Fetches one user by id through the remote store's getUserBadgeList call and returns that result,
 * logging errors that mean the user is missing.
 */
package account.cleanup

import app.threads.list.User
import app.paging2.AppResult
import app.state.NoDataGlobalError
import app.state.NotFoundGlobalError
import app.usecase.UserRemoteStoreImpl
import com.pelnono.logging.exception.ExceptionLogger
import com.pelnono.logging.exception.LogException

class GetUserByIdUseCaseImpl(
    private val repository: UserRemoteStoreImpl
) : GetUserByIdUseCase {


    override suspend fun getUserById(
        userId : Long
    ): AppResult<User> {
        // The lambda returns the error it was given, so the caller gets the failure unchanged and
        // only NoDataGlobalError or NotFoundGlobalError add a log entry.
        return repository.getUserBadgeList(userId).mapFailure { error ->
            if(error is NoDataGlobalError || error is NotFoundGlobalError) {
                ExceptionLogger.logException(LogException.UserNotFound(userId))
            }
            error
        }
    }
}
