package usecase

import app.account.session.AuthenticatedUserRepository
import app.model.Authenticated
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success

/**
 * Whether a user is signed in: Success(true) when the stored session is an authenticated user,
 * Success(false) for an anonymous one, the repository's Failure when it cannot be read.
 */
class IsUserAuthenticatedUseCase(val repository: AuthenticatedUserRepository) {
    suspend operator fun invoke(): AbstractTask =
        when (val loaded = repository.loadAuthenticatedUsers()) {
            is Success -> Success(loaded.value is Authenticated)
            is Failure -> loaded
        }
}
