package app.account.session

import safecall.runSafely

/**
 * Stores whether the authenticated user can send messages.
 */
suspend fun AuthenticatedUserRepository.updateCanMessage(canMessage: Boolean) {
    // Goes through runInScope with the repository as scope, as the other updaters do.
    runSafely {
        saveCanMessage(canMessage)
    }
}
