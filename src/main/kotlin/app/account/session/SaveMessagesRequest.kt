package app.account.session

import app.analytics.CounterType
import app.preferences.entity.UserActivityCounter

/**
 * Stores the unread lorlaza newsletter count a home response carried, as the
 * UNREAD_LORLAZA_NEWSLETTERS counter (the one the unseen-counts badge observes).
 */
class SaveMessagesRequest(private val lorlazaUnreadCount: Int) : suspend (UserActivityCounterStore) -> Unit {
    override suspend fun invoke(store: UserActivityCounterStore) {
        store.userActivityCounterDao.insertCounter(UserActivityCounter(CounterType.UNREAD_LORLAZA_NEWSLETTERS, lorlazaUnreadCount))
    }
}
