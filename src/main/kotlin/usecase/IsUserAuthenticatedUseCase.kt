package usecase

import app.account.session.AuthenticatedUserRepository
import app.model.Authenticated
import app.paging2.AbstractTask
import app.paging2.Success

/**
 * Whether a user is signed in: Success(true) when the stored session is an authenticated user,
 * Success(false) for an anonymous one.
 */
class IsUserAuthenticatedUseCase(val repository: AuthenticatedUserRepository) {
    suspend operator fun invoke(): AbstractTask =
        Success(repository.loadAuthenticatedUsers().value is Authenticated)
}
