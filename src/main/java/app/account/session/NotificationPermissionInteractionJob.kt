package app.account.session

import app.analytics.AnalyticsEventKey
import kotlinx.coroutines.flow.first

/**
 * Use case to check if the permission has been interacted.
 */
class NotificationPermissionInteractionJob {
    suspend operator fun invoke(store: AnonymousUserPreferencesLocalDataStore): Boolean {
        // Reads the same key that SaveNotificationPermissionInteraction writes.
        return store.notificationRepository.observe(AnalyticsEventKey.HAS_USER_INTERACTED_WITH_NOTIFICATIONS_PERMISSION_SCREEN).first()?.toBoolean() ?: false
    }
}
