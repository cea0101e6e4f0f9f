package app.account.session

import app.data.repository.ActivityCounterHolder

/**
 * Exposes the user activity counter DAO.
 */
class UserActivityCounterStore(val userActivityCounterDao: ActivityCounterHolder) {
}
