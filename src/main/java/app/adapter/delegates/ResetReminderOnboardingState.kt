/*
 * Clears the stored user privacy choices on Dispatchers.Default, then runs FinishContinuation for
 * the activity on Dispatchers.Main. The clearing is wrapped as Success or Failure, with
 * cancellation rethrown. A Failure never reaches the finish step and is thrown as
 * IllegalStateException instead.
 */
package app.adapter.delegates

import app.account.session.UserPrivacyStore
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Failure
import app.paging2.Success
import app.paging2.WallClockMarker
import app.state.DefaultError
import com.pelnono.apps.android.app.PepperApplication
import base.BaseActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetReminderOnboardingState(private val application: BaseActivity, private val repository: CoroutineDispatcherProvider) {
    /**
     * Resets the stored privacy choices on Dispatchers.Default, then finishes the activity.
     */
    suspend fun resetOnboarding() {
        val clock = WallClockMarker()
        val onboardingDao = PepperApplication.preferencesStatic.userPrivacyChoicesDao()
        // The store gets a fresh WallClockMarker as its clock and the privacy choices DAO from
        // PepperApplication.preferencesStatic.
        val onboardingManager = UserPrivacyStore(application, clock, onboardingDao)
        val state = withContext(Dispatchers.Default) {
            try {
                Success(onboardingManager.clearChoices())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Failure(DefaultError(e))
            }
        }
        when (val result = state) {
            is Success -> withContext(Dispatchers.Main, FinishContinuation(application, null) as suspend CoroutineScope.() -> Unit)
            is Failure -> error("A Success was expected: ${result.value}")
        }
    }
}
