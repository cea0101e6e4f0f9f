package app.account.session

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Marker
import app.paging2.Success
import app.state.DefaultError
import preferences.ConfigurationStore

/**
 * Holds the dependencies used to track Pepper user activity counters.
 */
class PepperUserActivityTracker(
    val pepperBridge: ConfigurationStore,
    val userActivityCounters: UserActivityCounterStore,
    val pepperWrapper: PepperPreferences,
    val timeProvider: Marker
) {
    /**
     * Whether the user's privacy choices have been given: Success(true) once an acceptance date is
     * stored in pepper_preferences ("user_consent_acceptance_date", as ConsentSyncJob reads it).
     */
    suspend fun privacyPreferenceHasBeenGiven(): AbstractTask = try {
        Success(pepperWrapper.preferences.getLong("user_consent_acceptance_date", 0L) != 0L)
    } catch (e: Exception) {
        Failure(DefaultError(e))
    }
}
