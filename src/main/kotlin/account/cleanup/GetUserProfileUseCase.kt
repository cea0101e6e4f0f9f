package account.cleanup

import app.account.session.AuthenticatedUserRepository

/**
 * The signed-in user's profile: callers read the stored session through [repository]
 * (observeUsers gives a flow of the current [app.model.AuthState] results).
 */
class GetUserProfileUseCase(val repository: AuthenticatedUserRepository)
