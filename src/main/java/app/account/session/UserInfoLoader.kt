package app.account.session

import safecall.runSafely
import user.UserDetails

/**
 * Stores the given user's profile as the authenticated user.
 */
suspend fun AuthenticatedUserRepository.loadUserInfo(user: UserDetails) {
    // The write is handed to runInScope with the repository as scope, so it is not run directly by
    // the caller.
    runSafely {
        syncUserInfo(user)
    }
}
