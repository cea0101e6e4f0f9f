package app.account.session

import app.analytics.AnalyticsEventKey
import app.preferences.entity.NotificationEntity

/**
 * Use case for saving whether the save button reminder onboarding was displayed to the user.
 *
 * @property displayed True if the reminder was displayed, false otherwise.
 */
class SaveOnboardingReminderDisplayed(private val displayed: Boolean) {
    suspend operator fun invoke(store: AnonymousUserPreferencesLocalDataStore) {
        // The Boolean is stored as the string "true" or "false" under the displayed key; a later
        // call replaces it.
        store.notificationRepository.saveEntity(
            NotificationEntity(
                AnalyticsEventKey.SAVE_BUTTON_REMINDER_ONBOARDING_DISPLAYED,
                displayed.toString()
            )
        )
    }
}
