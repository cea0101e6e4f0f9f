package app.account.session

import app.analytics.AnalyticsEventKey
import app.ui.style.CardStyler

/**
 * Use case to check if the permission has been interacted.
 */
class NotificationPermissionInteractionJob {
    suspend operator fun invoke(store: AnonymousUserPreferencesLocalDataStore): Boolean {
        // Reads the same key that SaveNotificationPermissionInteraction writes.
        return CardStyler.readFlag(store.notificationRepository, AnalyticsEventKey.HAS_USER_INTERACTED_WITH_NOTIFICATIONS_PERMISSION_SCREEN)
    }
}
