/*
 * Looks a user up by username through the remote store and returns that result, typed as a
 * nullable User.
 */
package account.cleanup

import app.threads.list.User
import app.paging2.AppResult
import app.state.NoDataGlobalError
import app.state.NotFoundGlobalError
import app.usecase.UserRemoteStoreImpl
import com.pelnono.logging.exception.ExceptionLogger
import com.pelnono.logging.exception.LogException

internal class GetUserByUsernameUseCaseImpl(
    private val repository: UserRemoteStoreImpl
) : GetUserByUsernameUseCase {


    override suspend fun execute(params: GetUserByUsernameParams): AppResult<User?> {
        // A NoDataGlobalError or NotFoundGlobalError is logged with the username; every error,
        // logged or not, is returned unchanged to the caller.
        return repository.getUserByUsername(params.username).mapFailure { error ->
            if(error is NoDataGlobalError || error is NotFoundGlobalError) {
                ExceptionLogger.logException(LogException.UserByUsernameNotFound(params.username))
            }
            error
        }
    }
}
