package app.account.session

import keys.Key as AuthenticatedUserKey

suspend fun AuthenticatedUserRepository.saveCanMessage(canMessage: Boolean) {
    // Stored as "true" or "false", the same form the full profile sync uses.
    authenticatedUserDao.put(CounterEntity(AuthenticatedUserKey.CAN_MESSAGE, canMessage.toString()))
}
