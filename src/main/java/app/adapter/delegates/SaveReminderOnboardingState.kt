/*
 * Resets the save-button reminder onboarding by inserting two entries into the anonymous user data
 * DAO: the displayed flag as the string "false" and the thread visit count as "0".
 */
package app.adapter.delegates

import app.preferences.entity.NotificationEntity
import app.analytics.AnalyticsEventKey
import com.pelnono.apps.android.app.PepperApplication

class SaveReminderOnboardingState {
    suspend fun saveOnboardingState() {
        val preferences = PepperApplication.preferencesStatic.anonymousUserDataDao()
        val action = listOf(
            NotificationEntity(AnalyticsEventKey.SAVE_BUTTON_REMINDER_ONBOARDING_DISPLAYED, (false as Boolean).toString()),
            NotificationEntity(AnalyticsEventKey.SAVE_BUTTON_REMINDER_ONBOARDING_THREAD_VISIT_COUNT, 0.toString())
        )
        preferences.insertAll(action)
    }
}
