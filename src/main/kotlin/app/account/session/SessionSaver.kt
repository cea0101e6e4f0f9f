package app.account.session

import app.preferences.entity.CounterEntity
import keys.Key
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores a new session of the authenticated user: access token, token secret and user id, written
 * together in one transaction.
 */
suspend fun AuthenticatedUserRepository.saveSession(accessToken: String, accessTokenSecret: String, userId: String) {
    val rows = listOf(
        CounterEntity(Key.ACCESS_TOKEN, accessToken),
        CounterEntity(Key.ACCESS_TOKEN_SECRET, accessTokenSecret),
        CounterEntity(Key.USER_ID, userId),
    )
    withContext(Dispatchers.IO) { authenticatedUserDao.insertUsers(rows) }
}
