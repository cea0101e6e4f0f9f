package app.account.session

import app.converters.AppUtils

/**
 * Stores whether the authenticated user can send messages.
 */
suspend fun AuthenticatedUserRepository.updateCanMessage(canMessage: Boolean) {
    // Goes through runInScope with the repository as scope, as the other updaters do.
    AppUtils.runInScope(this) {
        saveCanMessage(canMessage)
    }
}
