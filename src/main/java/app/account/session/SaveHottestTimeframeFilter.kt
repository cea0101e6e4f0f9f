package app.account.session

import app.analytics.AnalyticsEventKey
import app.preferences.entity.NotificationEntity

/**
 * Use case for saving the last used timeframe filter for the hottest threads.
 *
 * @param timeframe The timeframe filter to save.
 */
class SaveHottestTimeframeFilter(private val timeframe: Int) {
    suspend operator fun invoke(store: AnonymousUserPreferencesLocalDataStore) {
        // The Int is stored as its decimal text, for example 7 becomes "7".
        store.notificationRepository.saveEntity(
            NotificationEntity(
                AnalyticsEventKey.HOTTEST_LIST_LAST_TIMEFRAME_FILTER,
                timeframe.toString()
            )
        )
    }
}
