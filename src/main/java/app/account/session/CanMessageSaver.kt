package app.account.session

import keys.Key as AuthenticatedUserKey
import app.preferences.entity.CounterEntity

suspend fun AuthenticatedUserRepository.saveCanMessage(canMessage: Boolean) {
    // Stored as "true" or "false", the same form the full profile sync uses.
    authenticatedUserDao.upsertUser(CounterEntity(AuthenticatedUserKey.CAN_MESSAGE, canMessage.toString()))
}
