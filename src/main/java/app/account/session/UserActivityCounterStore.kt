package app.account.session

import user.data.ActivityCounterHolder

/**
 * Exposes the user activity counter DAO.
 */
class UserActivityCounterStore(val userActivityCounterDao: ActivityCounterHolder) {
}
