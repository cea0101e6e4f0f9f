package app.account.session

import keys.Key

/**
 * Returns true when both the saved access token and its secret are non-empty.
 */
suspend fun AuthenticatedUserRepository.hasAccessTokens(): Boolean {
    // A missing row and an empty string both count as absent; the result is true only when both
    // values are non-empty.
    val hasAccessToken = authenticatedUserDao.findAuthenticatedUserValue(Key.ACCESS_TOKEN)?.isNotEmpty() == true
    val hasSecret = authenticatedUserDao.findAuthenticatedUserValue(Key.ACCESS_TOKEN_SECRET)?.isNotEmpty() == true
    return hasAccessToken && hasSecret
}
