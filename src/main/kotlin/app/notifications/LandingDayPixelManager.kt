package app.notifications

import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.SaveNotificationPermissionInteraction

/** Stores whether the user has been through the notification-permission screen. */
class LandingDayPixelManager(private val dataStore: AnonymousUserPreferencesLocalDataStore) {
    suspend operator fun invoke(hasInteracted: Boolean) {
        SaveNotificationPermissionInteraction(hasInteracted)(dataStore)
    }
}
