package app.account.session

import app.analytics.AnalyticsEventKey
import app.preferences.entity.NotificationEntity

/**
 * Use case for saving the state of the featured tab feed flag.
 *
 * @param keep Whether the featured tab shows the for-you feed.
 */
class SaveFeaturedTabFeedFlag(private val keep: Boolean) : suspend (AnonymousUserPreferencesLocalDataStore) -> Unit {
    override suspend fun invoke(store: AnonymousUserPreferencesLocalDataStore) {
        // Stores "true" or "false"; a later save overwrites the earlier one under the same key.
        store.notificationRepository.saveEntity(
            NotificationEntity(AnalyticsEventKey.FEATURED_TAB_IS_FEED_FOR_YOU, keep.toString())
        )
    }
}
