/*
 * Observes a user with stats as a flow from the remote store, forwarding id, history flag, stats
 * flag and showLoader. Each emitted result passes through a failure mapping that logs missing-user
 * errors with the id.
 */
package account.cleanup

import app.threads.list.User
import app.paging2.AppResult
import app.state.NoDataGlobalError
import app.state.NotFoundGlobalError
import app.usecase.UserRemoteStoreImpl
import com.pelnono.logging.exception.ExceptionLogger
import com.pelnono.logging.exception.LogException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserProfileDataUseCase(
    private val repository: UserRemoteStoreImpl
) : FlowUseCase<GetUserParams, User> {


    override fun observe(params: GetUserParams, showLoader: Boolean): Flow<AppResult<User>> {
        // The mapping runs once per emission, so a stream that emits several not-found failures
        // logs one entry for each, and every result still reaches the collector.
        return repository.onlyUserWithStats(params.userId, params.askForHistoryItem, params.includeStats, showLoader).map { result ->
            result.mapFailure { error ->
                if(error is NoDataGlobalError || error is NotFoundGlobalError) {
                    ExceptionLogger.logException(LogException.UserNotFound(params.userId))
                }
                error
            }
        }
    }
}
