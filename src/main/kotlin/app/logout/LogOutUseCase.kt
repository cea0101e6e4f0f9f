package app.logout

import app.account.session.AuthenticatedUserRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import usecase.IsUserAuthenticatedUseCase

/**
 * Logs the signed-in user out: the session and what belongs to it are cleared
 * ([CleanAfterLogOutUseCase]). With nobody signed in there is nothing to clear: Success(Unit).
 * The logout screen (LogoutViewModel) runs it; [authenticatedUserRepository] is the session store the
 * check reads.
 */
class LogOutUseCase(
    val cleanAfterLogOutUseCase: CleanAfterLogOutUseCase,
    val isUserAuthenticated: IsUserAuthenticatedUseCase,
    val authenticatedUserRepository: AuthenticatedUserRepository,
) {

    suspend operator fun invoke(params: Unit): AbstractTask =
        when (val authenticated = isUserAuthenticated()) {
            is Success -> if (authenticated.value == true) cleanAfterLogOutUseCase(Unit) else Success(Unit)
            is Failure -> authenticated
        }
}
