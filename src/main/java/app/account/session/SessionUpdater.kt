package app.account.session

import safecall.runSafely

/**
 * Updates the stored session with the given values.
 */
suspend fun AuthenticatedUserRepository.updateSession(accessToken: String, accessTokenSecret: String, userId: String) {
    // Token, secret and user id are saved together by one saveSession call.
    runSafely {
        saveSession(accessToken, accessTokenSecret, userId)
    }
}
