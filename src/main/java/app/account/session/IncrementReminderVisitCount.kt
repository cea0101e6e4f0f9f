package app.account.session

import app.analytics.AnalyticsEventKey
import app.preferences.entity.NotificationEntity
import kotlinx.coroutines.flow.first

/**
 * Use case to increment the count of visits to the thread page for the user seeing the reminder.
 */
class IncrementReminderVisitCount {
    suspend operator fun invoke(store: AnonymousUserPreferencesLocalDataStore) {
        // The count is read and written back as a string, so each call adds exactly one; calls
        // running at the same time may overlap.
        val currentCount = store.notificationRepository.observe(AnalyticsEventKey.SAVE_BUTTON_REMINDER_ONBOARDING_THREAD_VISIT_COUNT).first()?.toIntOrNull() ?: 0
        store.notificationRepository.saveEntity(
            NotificationEntity(
                AnalyticsEventKey.SAVE_BUTTON_REMINDER_ONBOARDING_THREAD_VISIT_COUNT,
                (currentCount + 1).toString()
            )
        )
    }
}
