/*
 * Exposes the stored value for SAVE_BUTTON_REMINDER_ONBOARDING_DISPLAYED as a flow of
 * Success(Boolean) values, read on the IO dispatcher.
 */
package app.forum

import app.analytics.AnalyticsEventKey
import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SaveReminderOnboardingUseCase(private val repository: ThreadRepositoryImpl) {
    fun markReminderOnboardingDisplayed(params: Unit): Flow<AbstractTask> {
        val preferences = repository.anonymousUserPreferencesLocalDataStore
        return try {
            // Stored text becomes true only for "true" in any letter case, and null or any other
            // text gives false, e.g. "TRUE" becomes true and "yes" becomes false. Repeated
            // results, such as null followed by "false", are emitted once.
            preferences.notificationRepository.observe(
                AnalyticsEventKey.SAVE_BUTTON_REMINDER_ONBOARDING_DISPLAYED
            )
                .map { it?.toBoolean() }
                .map { it ?: false }
                .distinctUntilChanged()
                .map<Boolean, AbstractTask> { Success(it) }
                .flowOn(Dispatchers.IO)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it is not turned into a Failure value.
            throw e
        } catch (e: Throwable) {
            // Any failure while building the flow is reported as a single failed value
            flowOf(Failure(DefaultError(e)))
        }
    }
}
