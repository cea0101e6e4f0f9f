package app.account.session

import app.analytics.AnalyticsEventKey
import app.preferences.entity.NotificationEntity

/**
 * Use case for saving the last used discussion filter group.
 *
 * @property groupId The ID of the last filtered group.
 * @property groupName The name of the last filtered group.
 */
class SaveDiscussionFilterGroup(private val groupId: Long?, private val groupName: String?) {
    suspend operator fun invoke(store: AnonymousUserPreferencesLocalDataStore) {
        // A null id or name is stored as the text "null", not removed, so readers must treat that
        // string as absent.
        store.notificationRepository.saveEntity(
            NotificationEntity(
                AnalyticsEventKey.DISCUSSION_LIST_LAST_FILTER_GROUP_ID,
                groupId.toString()
            )
        )
        // The two keys are written in separate calls, so one may be saved without the other if the
        // second fails.
        store.notificationRepository.saveEntity(
            NotificationEntity(
                AnalyticsEventKey.DISCUSSION_LIST_LAST_FILTER_GROUP_NAME,
                groupName.toString()
            )
        )
    }
}
