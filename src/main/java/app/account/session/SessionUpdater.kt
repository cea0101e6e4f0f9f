package app.account.session

import app.converters.AppUtils

/**
 * Updates the stored session with the given values.
 */
suspend fun AuthenticatedUserRepository.updateSession(accessToken: String, accessTokenSecret: String, userId: String) {
    // Token, secret and user id are saved together by one saveSession call.
    AppUtils.runInScope(this) {
        saveSession(accessToken, accessTokenSecret, userId)
    }
}
