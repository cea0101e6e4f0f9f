package app.notifications

import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.NotificationPermissionInteractionJob

/** Whether the user has already been through the notification-permission screen. */
class TrackingReceiver(private val dataStore: AnonymousUserPreferencesLocalDataStore) {
    suspend operator fun invoke(): Boolean = NotificationPermissionInteractionJob()(dataStore)
}
