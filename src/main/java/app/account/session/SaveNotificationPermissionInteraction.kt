package app.account.session

import app.analytics.AnalyticsEventKey
import app.preferences.entity.NotificationEntity

/**
 * Use case for saving whether the user has interacted with the notifications permission screen.
 *
 * @property hasInteracted True if the user has interacted, false otherwise.
 */
class SaveNotificationPermissionInteraction(private val hasInteracted: Boolean) {
    suspend operator fun invoke(store: AnonymousUserPreferencesLocalDataStore) {
        // Stores the flag as text under the key that NotificationPermissionInteractionJob reads
        // back.
        store.notificationRepository.saveEntity(
            NotificationEntity(
                AnalyticsEventKey.HAS_USER_INTERACTED_WITH_NOTIFICATIONS_PERMISSION_SCREEN,
                hasInteracted.toString()
            )
        )
    }
}
