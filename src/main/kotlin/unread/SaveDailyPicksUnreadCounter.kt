package unread

import app.account.session.SaveMessagesRequest
import app.account.session.UserActivityCounterStore

/**
 * Writes the daily picks unread counter (UNREAD_LORLAZA_NEWSLETTERS, the one the unseen-counts
 * badge observes).
 */
class SaveDailyPicksUnreadCounter(private val userActivityCountersLocalDataStore: UserActivityCounterStore) {
    /** The picks were seen: the counter goes back to zero. */
    suspend fun resetCounterToZero() {
        SaveMessagesRequest(0).invoke(userActivityCountersLocalDataStore)
    }
}
