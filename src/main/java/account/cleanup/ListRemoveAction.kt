/*
 * Ignores a user through the repository once sign-in is confirmed. A general error from the call
 * is returned, and it is logged first when the user is not found. Mute feedback means the server
 * already holds the state, so only the stored ignore flag is set: true for AlreadyMutedUser and
 * false for NotMutedUser.
 */
package account.cleanup

import feedback.errors.AlreadyMutedUser
import feedback.errors.NotMutedUser
import feedback.errors.MuteFeedback
import app.paging2.ErrorResult
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import app.state.NoIgnoredUser
import app.state.NotFoundGlobalError
import usecase.IsUserAuthenticatedUseCase
import usecase.UserFetchInvokerImpl
import app.usecase.UserRemoteStoreImpl
import com.pelnono.logging.exception.ExceptionLogger
import com.pelnono.logging.exception.LogException

internal class ListRemoveAction(
    authApi: IsUserAuthenticatedUseCase,
    val userRepository: UserRemoteStoreImpl,
) : RemoveActionContract {

    val authApi: IsUserAuthenticatedUseCase = authApi

    /**
     * A Failure from the auth check is handed back as is.
     */
    override suspend operator fun invoke(params: RemoveParams) =
        when (val authentication = authApi()) {
            is Success -> if (!(authentication.value as Boolean)) {
                // When signed out, NoIgnoredUser is returned and ignoreUser is never called.
                Failure(NoIgnoredUser)
            } else {
                // On Right feedback, the action's result comes from updateIgnoreState, not from
                // ignoreUser.
                when (val result = userRepository.ignoreUser(params.userId)) {
                    is Success -> result
                    is Failure -> when (val error = result.value as ErrorResult<*, *>) {
                        is Left -> {
                            if (error.value is NotFoundGlobalError) {
                                ExceptionLogger.logException(LogException.UserNotFound(params.userId))
                            }
                            // Only the inner error is kept, not the ErrorResult around it.
                            Failure(error.value)
                        }
                        // The state is already known on the server, so only the local copy is updated.
                        is Right -> when (error.value as MuteFeedback) {
                            is AlreadyMutedUser -> userRepository.updateIgnoreState(params.userId, true)
                            is NotMutedUser -> userRepository.updateIgnoreState(params.userId, false)
                        }
                    }
                }
            }
            is Failure -> authentication
        }
}
