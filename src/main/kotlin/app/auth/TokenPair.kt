package app.auth

import app.account.session.AuthenticatedUserRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import keys.Key

/**
 * The signed-in user's OAuth access token and its secret.
 */
data class TokenPair(@JvmField val token: String, @JvmField val tokenSecret: String)

/**
 * Reads the stored access token and secret (a blocking read, so not on the main thread):
 * [Success] with the [TokenPair], or with null when either is missing or empty; [Failure] when the
 * read fails.
 */
fun AuthenticatedUserRepository.loadTokens(): AbstractTask = try {
    val token = authenticatedUserDao.findAuthenticatedUserValue(Key.ACCESS_TOKEN)
    val secret = authenticatedUserDao.findAuthenticatedUserValue(Key.ACCESS_TOKEN_SECRET)
    Success(if (token.isNullOrEmpty() || secret.isNullOrEmpty()) null else TokenPair(token, secret))
} catch (e: Exception) {
    Failure(DefaultError(e))
}
