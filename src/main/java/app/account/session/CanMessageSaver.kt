/*
 * Writes whether the user can message as "true" or "false" under Key.CAN_MESSAGE.
 */
package app.account.session

import keys.Key
import app.preferences.entity.CounterEntity

suspend fun AuthenticatedUserRepository.saveCanMessage(canMessage: Boolean) {
    authenticatedUserDao.upsertUser(CounterEntity(Key.CAN_MESSAGE, canMessage.toString()))
}
